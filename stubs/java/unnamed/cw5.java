// Stand-in for RxJava 2's SingleFromCallable under the name ImageCropFragment uses: delegates to it.
package unnamed;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class cw5<T> extends tt5<T> {
    public cw5(Callable<? extends T> callable) {
        super(Single.fromCallable(callable));
    }
}
