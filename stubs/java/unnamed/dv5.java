// Stand-in for RxJava 2's CompletableSubscribeOn under the name ImageCropFragment uses: delegates to it.
package unnamed;

import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;

public class dv5 extends it5 {
    public dv5(CompletableSource source, Scheduler scheduler) {
        super(new CompletableSubscribeOn(source, scheduler));
    }
}
