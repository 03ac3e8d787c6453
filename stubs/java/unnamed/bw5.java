// Stand-in for RxJava 2's SingleFlatMap under the name ImageCropFragment uses: delegates to it.
package unnamed;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;

public class bw5<T, R> extends tt5<R> {
    public bw5(SingleSource<? extends T> source, Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        super(new SingleFlatMap<>(source, mapper));
    }
}
