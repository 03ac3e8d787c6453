// Stand-in for RxJava 2's CompletableCreate under the name ImageCropFragment uses: delegates to it.
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;

public class zu5 extends it5 {
    public zu5(CompletableOnSubscribe source) {
        super(Completable.create(source));
    }
}
