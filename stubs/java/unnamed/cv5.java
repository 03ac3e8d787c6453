// Stand-in for RxJava 2's CompletablePeek under the name ImageCropFragment uses: delegates to it.
package unnamed;

import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.completable.CompletablePeek;

public class cv5 extends it5 {
    public cv5(CompletableSource source, Consumer<? super Disposable> onSubscribe, Consumer<? super Throwable> onError,
               Action onComplete, Action onTerminate, Action onAfterTerminate, Action onDispose) {
        super(new CompletablePeek(source, onSubscribe, onError, onComplete, onTerminate, onAfterTerminate, onDispose));
    }
}
