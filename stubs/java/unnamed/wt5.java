// Stand-in for RxAndroid's AndroidSchedulers under the name ImageCropFragment uses (a = mainThread()).
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class wt5 {
    public static st5 a() {
        return new st5(AndroidSchedulers.mainThread());
    }
}
