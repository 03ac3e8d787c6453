// Stand-in for RxJava 2's CompletableDoFinally under the name ImageCropFragment uses: delegates to it.
package unnamed;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.completable.CompletableDoFinally;

public class av5 extends it5 {
    public av5(CompletableSource source, Action onFinally) {
        super(new CompletableDoFinally(source, onFinally));
    }
}
