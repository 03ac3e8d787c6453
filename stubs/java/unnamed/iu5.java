// Stand-in for RxJava 2's Predicate under the name ImageCropFragment uses (a = test).
package unnamed;

import io.reactivex.functions.Predicate;

public interface iu5 extends Predicate<Object> {
    boolean a(Object value);

    @Override
    default boolean test(Object value) {
        return a(value);
    }
}
