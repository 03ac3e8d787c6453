// Stand-in for RxJava 2's Single under the name ImageCropFragment uses (c doOnSubscribe, b doFinally, f subscribeOn, d observeOn, a subscribe): delegates to it.
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class tt5<T> extends Single<T> {
    public final Single<T> operator;

    public tt5(Single<T> operator) {
        this.operator = operator;
    }

    public tt5<T> c(Consumer<? super Disposable> onSubscribe) {
        return new tt5<>(doOnSubscribe(onSubscribe));
    }

    public tt5<T> b(Action onFinally) {
        return new tt5<>(doFinally(onFinally));
    }

    public tt5<T> f(Scheduler scheduler) {
        return new tt5<>(subscribeOn(scheduler));
    }

    public tt5<T> d(Scheduler scheduler) {
        return new tt5<>(observeOn(scheduler));
    }

    public void a(SingleObserver<? super T> observer) {
        subscribe(observer);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        operator.subscribe(observer);
    }
}
