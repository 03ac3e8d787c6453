// Stand-in for RxJava 2's ObservableFilter under the name ImageCropFragment uses: delegates to it.
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableFilter;

public class lv5<T> extends pt5<T> {
    public final ObservableFilter<T> operator;

    public lv5(ObservableSource<T> source, Predicate<? super T> predicate) {
        operator = new ObservableFilter<>(source, predicate);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        operator.subscribe(observer);
    }
}
