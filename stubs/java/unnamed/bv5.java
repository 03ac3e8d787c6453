// Stand-in for RxJava 2's CompletableObserveOn under the name ImageCropFragment uses: delegates to it.
package unnamed;

import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.completable.CompletableObserveOn;

public class bv5 extends it5 {
    public bv5(CompletableSource source, Scheduler scheduler) {
        super(new CompletableObserveOn(source, scheduler));
    }
}
