/*
 * Runs an image crop screen. On view creation it binds one click listener to every toolbar button,
 * restores the saved frame and source URI or falls back to the "uri" argument, and loads the image
 * once the storage permission is granted. Loading and cropping are RxJava chains subscribed on a
 * new thread and observed on the main thread. Each of their subscriptions goes into one
 * CompositeDisposable that onDestroy disposes. Picking another image goes through
 * startActivityForResult and returns in onActivityResult, which clears the frame and reloads.
 */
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
import com.isseiaoki.simplecropview.util.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.internal.operators.completable.CompletableDoFinally;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletablePeek;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;


public class ImageCropFragment extends Fragment  {

    /**
     * Assigned in onViewCreated; the load chain and every click case read it, so none of them may
     * run before the view exists.
     */
    public CropImageView cropView;

    public RxPermissions permissionRequester;

    /**
     * Holds the load and crop subscriptions so that onDestroy can cancel whichever are still
     * running.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.PNG;

    /**
     * A null frame makes the next load set the initial frame scale to 0 and pass no rect to the
     * load task.
     */
    public RectF frameRect = null;
    /**
     * The image currently shown; each loadSource call overwrites it, and the Done crop reads it.
     */
    public Uri sourceUri = null;
    public ProgressDialog progressDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must be created before loadSource, which asks it for the permission.
        permissionRequester = new RxPermissions(this);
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
        // in onSaveInstanceState.
        if (savedInstanceState != null) {
            frameRect = savedInstanceState.getParcelable("FrameRects");
            sourceUri = savedInstanceState.getParcelable("SourceUris");
        }
        // With no saved URI, the fragment must have arguments carrying a "uri" string.
        if (sourceUri == null) sourceUri = Uri.parse(getArguments().getString("uri"));

        // Added to the shared set so onDestroy can cancel a load that is still pending.
        disposables.add(loadSource(sourceUri));
    }

    // Loads the image into the crop view once the storage permission is granted.
    public final Disposable loadSource(final Uri source) {
        // Stored before the load starts, so a Done press during loading crops the newly requested
        // URI.
        this.sourceUri = source;
        // RxPermissions emits one Boolean for the request, true only when the permission is
        // granted.
        Observable permissionResult = permissionRequester.request("android.permission.WRITE_EXTERNAL_STORAGE");
        Predicate grantedFilter = new Predicate() {
            @Override
            public boolean test(Object granted) {
                return (Boolean) granted;
            }
        };
        ObjectHelper.requireNonNull(grantedFilter, "predicate is null");
        // A refused permission is dropped here, so the chain completes without loading and without
        // calling the error handler.
        ObservableFilter grantedOnly = new ObservableFilter<>(permissionResult, grantedFilter);
        // Maps each granted result to a Completable that loads the image into the crop view.
        Function loadMapper = new Function() {
            @Override
            public Object apply(Object granted) {
                CropImageView view = cropView;
                // The frame is read when the permission result arrives, not when loadSource is
                // called; onActivityResult nulls it first, so a newly picked image does not reuse
                // the old rect.
                RectF rect = frameRect;
                if (rect == null) {
                    view.setInitialFrameScale(0.0F);
                }
                ImageLoadTask loadTask = new ImageLoadTask(view, rect, source, true);
                ObjectHelper.requireNonNull(loadTask, "source is null");
                // ImageLoadTask does its work when this Completable is subscribed.
                CompletableCreate loadCompletable = new CompletableCreate(loadTask);
                LoadStartHook onSubscribe = new LoadStartHook(view);
                Consumer<Object> onError = Functions.emptyConsumer();
                Action noAction = Functions.EMPTY_ACTION;
                ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null");
                ObjectHelper.requireNonNull(onError, "onError is null");
                ObjectHelper.requireNonNull(noAction, "onComplete is null");
                ObjectHelper.requireNonNull(noAction, "onTerminate is null");
                ObjectHelper.requireNonNull(noAction, "onAfterTerminate is null");
                ObjectHelper.requireNonNull(noAction, "onDispose is null");
                // Only the subscribe slot gets a hook (LoadStartHook on the view); every other
                // slot is an empty action or consumer.
                CompletablePeek withHooks = new CompletablePeek(loadCompletable, onSubscribe, onError, noAction, noAction, noAction, noAction);
                LoadEndHook onFinally = new LoadEndHook(view);
                ObjectHelper.requireNonNull(onFinally, "onFinally is null");
                // LoadEndHook runs after the load completes, fails or is disposed, so the start
                // hook is always paired with an end hook.
                return new CompletableDoFinally(withHooks, onFinally);
            }
        };
        ObjectHelper.requireNonNull(loadMapper, "mapper is null");
        // With delayErrors false, the first load error ends the whole chain at once.
        ObservableFlatMapCompletableCompletable loaded = new ObservableFlatMapCompletableCompletable(grantedOnly, loadMapper, false);
        Scheduler newThreadScheduler = Schedulers.newThread();
        ObjectHelper.requireNonNull(newThreadScheduler, "scheduler is null");
        // The permission request and the load are subscribed on a fresh thread.
        CompletableSubscribeOn subscribedOn = new CompletableSubscribeOn(loaded, newThreadScheduler);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
        // Completion and errors are delivered on the main thread, so the error handler can touch
        // the UI.
        Completable observedOn = new CompletableObserveOn(subscribedOn, mainScheduler);
        // A successful load needs no further action here.
        Action onComplete = new Action() {
            @Override
            public void run() {
            }
        };
        // Load errors are told to the user as crop errors are.
        Consumer onError = new Consumer() {
            @Override
            public void accept(Object throwable) {
                new CropErrorHandler(ImageCropFragment.this).accept((Throwable) throwable);
            }
        };
        ObjectHelper.requireNonNull(onError, "onError is null");
        ObjectHelper.requireNonNull(onComplete, "onComplete is null");
        // The observer is also the Disposable that is returned, which callers add to the shared
        // set.
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        observedOn.subscribe(observer);
        return observer;
    }

    /**
     * One listener serves every button registered in onViewCreated; ids the switch does not list do nothing.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            // Each case changes only the crop view, except Done, which starts a crop, and Pick,
            // which starts another activity.
            switch (v.getId()) {

                case R.id.buttonDone: {
                    CropImageView view = cropView;
                    Uri source = sourceUri;
                    // Both output limits are set to 0 on the view before the crop task is built.
                    view.outputMaxWidth = 0;
                    view.outputMaxHeight = 0;
                    ImageCropTask cropTask = new ImageCropTask(view, source);
                    ObjectHelper.requireNonNull(cropTask, "callable is null");
                    // The inner Single runs ImageCropTask with CropStartHook on subscribe and
                    // CropEndHook in finally, both acting on the view.
                    Single cropped = new SingleFromCallable<>(cropTask).doOnSubscribe(new CropStartHook(view)).doFinally(new CropEndHook(view));
                    CroppedImageMapper resultMapper = new CroppedImageMapper(ImageCropFragment.this);
                    ObjectHelper.requireNonNull(resultMapper, "mapper is null");
                    // The crop result is flat-mapped through CroppedImageMapper. The
                    // fragment-level start and end actions wrap that whole step. Because these
                    // hooks sit above subscribeOn and observeOn, the start hook and the end hook
                    // after success or error run on the new thread, not the main thread.
                    Single result = new SingleFlatMap<>(cropped, resultMapper)
                            .doOnSubscribe(new CropStartAction(ImageCropFragment.this))
                            .doFinally(new CropEndAction(ImageCropFragment.this))
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread());
                    // Success and error both reach the fragment on the main thread, through
                    // CropSuccessHandler and CropErrorHandler.
                    CropSuccessHandler onSuccess = new CropSuccessHandler(ImageCropFragment.this);
                    CropErrorHandler onError = new CropErrorHandler(ImageCropFragment.this);
                    ObjectHelper.requireNonNull(onSuccess, "onSuccess is null");
                    ObjectHelper.requireNonNull(onError, "onError is null");
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                    result.subscribe(observer);
                    // Kept so that onDestroy cancels a crop still in progress.
                    disposables.add(observer);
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
                    // KITKAT is API 19; older devices use GET_CONTENT, newer ones use the document
                    // picker.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intent = new Intent("android.intent.action.GET_CONTENT").setType("image/*");
                        // Request codes must match the cases in onActivityResult, which load the result
                        // differently for each.
                        requestCode = 10011;
                    } else {
                        intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("image/*");
                        // Documents picked this way are resolved through Utils.ensureUriPermission in onActivityResult, not through
                        // getData.
                        requestCode = 10012;
                    }
                    // The chosen image comes back in onActivityResult under this request code.
                    startActivityForResult(intent, requestCode);
                    break;
                }
                case R.id.buttonRotateLeft:
                    // M90D turns the image by minus 90 degrees, the opposite way to the
                    // right-rotate button.
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                case R.id.buttonCustom:
                    // The custom button always applies a fixed 7:5 ratio.
                    cropView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonCircle:
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                // The 2:3 and 3:2 buttons use custom ratios rather than a CropMode constant.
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
        // A cancelled or failed pick leaves the current image and frame unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The frame is cleared for any successful result, even for a request code that neither
            // case matches and that therefore loads nothing.
            frameRect = null;
            switch (requestCode) {
                // picked with GET_CONTENT (before API 19)
                case 10011:
                    // Assumes the returned Intent is non-null and carries the picked image's URI.
                    disposables.add(loadSource(data.getData()));
                    break;
                // picked with OPEN_DOCUMENT
                case 10012:
                    disposables.add(loadSource(Utils.ensureUriPermission(getContext(), data)));
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads the rect from the view rather than from frameRect, so the crop rect the user
        // adjusted is what gets restored.
        outState.putParcelable("FrameRects", cropView.getActualCropRect());
        outState.putParcelable("SourceUris", cropView.getSourceUri());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so its fields and subscriptions carry over
        // while onViewCreated runs again for the new view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the layout's root view are not applied.
        View rootView = inflater.inflate(R.layout.crop_sticker_image, null, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any running load or crop; after this, any subscription added to the set is
        // disposed at once.
        disposables.dispose();
    }
}
