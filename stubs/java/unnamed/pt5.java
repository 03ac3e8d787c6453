// Stand-in for RxJava 2's Observable under the name ImageCropFragment uses.
package unnamed;

import io.reactivex.Observable;

public abstract class pt5<T> extends Observable<T> {
}
