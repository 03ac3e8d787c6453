package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mivilix.bannermaker.R;
import com.isseiaoki.simplecropview.CropImageView;


/**
 * Crop screen: loads an image once the storage permission is granted, lets the user choose a crop
 * shape, rotate or pick another image, and keeps the frame and source across state saves.
 */
public class ImageCropFragment extends Fragment  {

    public CropImageView cropView;

    public xr5 permissionRequester;

    public yt5 disposables = new yt5();

    public Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.PNG;

    /**
     * Null means no saved frame, so the next load uses the initial frame scale instead of a
     * restored rectangle.
     */
    public RectF frameRect = null;
    public Uri sourceUri = null;
    public ProgressDialog progressDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        permissionRequester = new xr5(this);
        cropView = view.findViewById(R.id.cropImageView);
        view.findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        view.findViewById(R.id.button1_1).setOnClickListener(clickListener);
        view.findViewById(R.id.button2_3).setOnClickListener(clickListener);
        view.findViewById(R.id.button3_2).setOnClickListener(clickListener);
        view.findViewById(R.id.button3_4).setOnClickListener(clickListener);
        view.findViewById(R.id.button4_3).setOnClickListener(clickListener);
        view.findViewById(R.id.button9_16).setOnClickListener(clickListener);
        view.findViewById(R.id.button16_9).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonFree).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonPickImage).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        view.findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);

        // Saved values take precedence over the "uri" string; the keys must match the ones written
        // in d0.
        if (savedInstanceState != null) {
            frameRect = savedInstanceState.getParcelable("FrameRects");
            sourceUri = savedInstanceState.getParcelable("SourceUris");
        }
        // Used only when nothing was restored, so a recreated fragment keeps the image the user
        // picked.
        if (sourceUri == null) sourceUri = Uri.parse(getArguments().getString("uri"));

        // Every load subscription goes into disposables, together with the crop subscriptions.
        disposables.c(loadSource(sourceUri));
    }

    // Loads the image into the crop view once the storage permission is granted.
    public final zt5 loadSource(final Uri source) {
        // Set before the permission result arrives, so the Done button crops this URI even if
        // permission is denied and nothing is loaded.
        this.sourceUri = source;
        pt5 permissionResult = permissionRequester.b("android.permission.WRITE_EXTERNAL_STORAGE");
        // Only a granted result passes; a denied result is dropped and no load starts.
        iu5 grantedFilter = new iu5() {
            @Override
            public boolean a(Object granted) {
                return (Boolean) granted;
            }
        };
        pu5.a(grantedFilter, "predicate is null");
        lv5 grantedOnly = new lv5<>(permissionResult, grantedFilter);
        hu5 loadMapper = new hu5() {
            @Override
            public Object f(Object granted) {
                CropImageView view = cropView;
                RectF rect = frameRect;
                // With no saved frame the initial frame scale is set to 0 before the load; a
                // restored frame is passed to the load task instead.
                if (rect == null) {
                    view.setInitialFrameScale(0.0F);
                }
                // The rectangle may be null here; it is the restored frame when one was saved.
                jg5 loadTask = new jg5(view, rect, source, true);
                pu5.a(loadTask, "source is null");
                zu5 loadCompletable = new zu5(loadTask);
                ig5 onSubscribe = new ig5(view);
                gu5<Object> onError = ou5.d;
                fu5 noAction = ou5.c;
                pu5.a(onSubscribe, "onSubscribe is null");
                pu5.a(onError, "onError is null");
                pu5.a(noAction, "onComplete is null");
                pu5.a(noAction, "onTerminate is null");
                pu5.a(noAction, "onAfterTerminate is null");
                pu5.a(noAction, "onDispose is null");
                cv5 withHooks = new cv5(loadCompletable, onSubscribe, onError, noAction, noAction, noAction, noAction);
                hg5 onFinally = new hg5(view);
                pu5.a(onFinally, "onFinally is null");
                return new av5(withHooks, onFinally);
            }
        };
        pu5.a(loadMapper, "mapper is null");
        nv5 loaded = new nv5(grantedOnly, loadMapper, false);
        st5 ioScheduler = zw5.b_3;
        pu5.a(ioScheduler, "scheduler is null");
        dv5 subscribedOn = new dv5(loaded, ioScheduler);
        st5 mainScheduler = wt5.a();
        pu5.a(mainScheduler, "scheduler is null");
        it5 observedOn = new bv5(subscribedOn, mainScheduler);
        fu5 onComplete = new fu5() {
            @Override
            public void run() {
            }
        };
        // Load errors are told to the user as crop errors are.
        gu5 onError = new gu5() {
            @Override
            public void d(Object throwable) {
                new CropErrorHandler(ImageCropFragment.this).accept((Throwable) throwable);
            }
        };
        pu5.a(onError, "onError is null");
        pu5.a(onComplete, "onComplete is null");
        // Returned so the caller can add it to disposables; every call site in this class does so.
        xu5 observer = new xu5(onError, onComplete);
        observedOn.a(observer);
        return observer;
    }

    /**
     * One listener serves every button registered in g0; ids the switch does not list do nothing.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {

                // Crops the URI held in sourceUri.
                case R.id.buttonDone: {
                    CropImageView view = cropView;
                    Uri source = sourceUri;
                    view.outputMaxWidth = 0;
                    view.outputMaxHeight = 0;
                    dg5 cropTask = new dg5(view, source);
                    pu5.a(cropTask, "callable is null");
                    tt5 cropped = new cw5<>(cropTask).c(new cg5(view)).b(new bg5(view));
                    CroppedImageMapper resultMapper = new CroppedImageMapper(ImageCropFragment.this);
                    pu5.a(resultMapper, "mapper is null");
                    tt5 result = new bw5<>(cropped, resultMapper)
                            .c(new CropStartAction(ImageCropFragment.this))
                            .b(new CropEndAction(ImageCropFragment.this))
                            .f(zw5.b_3)
                            .d(wt5.a());
                    CropSuccessHandler onSuccess = new CropSuccessHandler(ImageCropFragment.this);
                    CropErrorHandler onError = new CropErrorHandler(ImageCropFragment.this);
                    pu5.a(onSuccess, "onSuccess is null");
                    pu5.a(onError, "onError is null");
                    yu5 observer = new yu5<>(onSuccess, onError);
                    result.a(observer);
                    // Kept with the load subscriptions so all of them are held in one place.
                    disposables.c(observer);
                    break;
                }
                case R.id.buttonFitImage:
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.button1_1:
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button3_4:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonFree:
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.buttonPickImage: {
                    Intent intent;
                    int requestCode;
                    // OPEN_DOCUMENT exists only from API 19, so older devices fall back to
                    // GET_CONTENT.
                    if (Build.VERSION.SDK_INT < 19) {
                        intent = new Intent("android.intent.action.GET_CONTENT").setType("image/*");
                        // Request codes must match the cases in D, which load the result
                        // differently for each.
                        requestCode = 10011;
                    } else {
                        intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("image/*");
                        // Documents picked this way are resolved through rg5.e in D, not through
                        // getData.
                        requestCode = 10012;
                    }
                    startActivityForResult(intent, requestCode);
                    break;
                }
                case R.id.buttonRotateLeft:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                case R.id.buttonCustom:
                    cropView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonCircle:
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                case R.id.button2_3:
                    cropView.setCustomRatio(2, 3);
                    break;
                case R.id.button3_2:
                    cropView.setCustomRatio(3, 2);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick changes nothing, so the current image and frame stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            // Cleared so the new image is not loaded with the previous image's frame.
            frameRect = null;
            switch (requestCode) {
                // picked with GET_CONTENT (before API 19)
                case 10011:
                    disposables.c(loadSource(data.getData()));
                    break;
                // picked with OPEN_DOCUMENT
                case 10012:
                    // Goes through loadSource, so the new URI also replaces sourceUri.
                    disposables.c(loadSource(rg5.e(getContext(), data)));
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Taken from the view rather than the fields, so the frame the user adjusted is what gets
        // restored.
        outState.putParcelable("FrameRects", cropView.getActualCropRect());
        outState.putParcelable("SourceUris", cropView.getSourceUri());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.crop_sticker_image, null, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.g();
    }
}
