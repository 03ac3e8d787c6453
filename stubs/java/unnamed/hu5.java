// Stand-in for RxJava 2's Function under the name ImageCropFragment uses (f = apply).
package unnamed;

import io.reactivex.functions.Function;

public interface hu5 extends Function<Object, Object> {
    Object f(Object value);

    @Override
    default Object apply(Object value) {
        return f(value);
    }
}
