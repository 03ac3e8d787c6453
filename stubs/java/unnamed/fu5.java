// Stand-in for RxJava 2's Action under the name ImageCropFragment uses.
package unnamed;

import io.reactivex.functions.Action;

public interface fu5 extends Action {
}
