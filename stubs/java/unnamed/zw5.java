// Stand-in for RxJava 2's Schedulers under the name ImageCropFragment uses (b_3 = newThread()).
package unnamed;

import io.reactivex.schedulers.Schedulers;

public class zw5 {
    public static final st5 b_3 = new st5(Schedulers.newThread());
}
