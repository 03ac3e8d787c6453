// Stand-in for RxJava 2's Completable under the name ImageCropFragment uses (a = subscribe).
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public abstract class it5 extends Completable {
    public final Completable operator;

    public it5(Completable operator) {
        this.operator = operator;
    }

    public void a(CompletableObserver observer) {
        subscribe(observer);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        operator.subscribe(observer);
    }
}
