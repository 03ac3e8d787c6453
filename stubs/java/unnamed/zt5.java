// Stand-in for RxJava 2's Disposable under the name ImageCropFragment uses.
package unnamed;

import io.reactivex.disposables.Disposable;

public interface zt5 extends Disposable {
}
