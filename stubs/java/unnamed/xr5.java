// Stand-in for RxPermissions (tbruyelle, not served) under the name ImageCropFragment uses (b = request): asks through Dexter and emits whether the permission was granted.
package unnamed;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class xr5 {
    public final Fragment fragment;

    public xr5(Fragment fragment) {
        this.fragment = fragment;
    }

    public pt5<Boolean> b(String... permissions) {
        Observable<Boolean> result = Observable.<Boolean>create(emitter -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            Dexter.withContext(fragment.requireContext()).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    emitter.onNext(report.areAllPermissionsGranted());
                    emitter.onComplete();
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }).check();
        }).subscribeOn(AndroidSchedulers.mainThread());
        return new pt5<Boolean>() {
            @Override
            protected void subscribeActual(Observer<? super Boolean> observer) {
                result.subscribe(observer);
            }
        };
    }
}
