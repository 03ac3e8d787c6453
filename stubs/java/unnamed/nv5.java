// Stand-in for RxJava 2's ObservableFlatMapCompletableCompletable under the name ImageCropFragment uses: delegates to it.
package unnamed;

import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;

public class nv5 extends it5 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public nv5(ObservableSource source, Function mapper, boolean delayErrors) {
        super(new ObservableFlatMapCompletableCompletable<Object>(source, (Function<? super Object, ? extends CompletableSource>) mapper, delayErrors));
    }
}
