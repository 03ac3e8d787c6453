// Stand-in for RxJava 2's internal ObjectHelper (a = requireNonNull) under the name ImageCropFragment uses: delegates to it.
package unnamed;

import io.reactivex.internal.functions.ObjectHelper;

public class pu5 {
    public static <T> T a(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
