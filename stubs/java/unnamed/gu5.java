// Stand-in for RxJava 2's Consumer under the name ImageCropFragment uses (d = accept).
package unnamed;

import io.reactivex.functions.Consumer;

public interface gu5<T> extends Consumer<T> {
    void d(T value);

    @Override
    default void accept(T value) {
        d(value);
    }
}
