// Stand-in for RxJava 2's CompositeDisposable under the name ImageCropFragment uses: delegates to it.
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class yt5 {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public boolean c(Disposable disposable) {
        return disposables.add(disposable);
    }

    public void g() {
        disposables.dispose();
    }
}
