/*
 * Shows an image inside a frame clipped by a mask bitmap and saves what the frame shows. onCreate
 * loads the image from the intent's data URI into the zoomable PhotoView and decodes the mask from
 * the file path in the "str_image" extra. It then gives the frame the ratio of the width and
 * height extras before applying the mask. Pressing the button renders the frame into a bitmap on
 * the main thread. It then hands that bitmap, with a non-cancelable progress dialog, to a
 * MaskSaveRunnable on a new thread, and the dialog's dismissal decides whether the activity
 * returns a result.
 */
package com.mivilix.bannermaker.activity.editingactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.utility.MaskableFrameLayout;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import unnamed.AppUtils;
import unnamed.MaskSaveRunnable;
import unnamed.NetworkUtils;
import unnamed.WindowInsetsHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.appcompat.app.ActionBar;

public class MaskImageAc extends AppCompatActivity {
    public Button maskButton;
    public MaskableFrameLayout maskFrame;
    public PhotoView photoView;
    public Uri imageUri;
    public ConstraintLayout rootLayout;
    /**
     * Read only by the dismiss listener in saveMaskedImage: when finishOnDismiss is true at
     * dismissal, resultFile's path goes back to the caller as the "str" extra and the activity
     * finishes; otherwise the screen stays open.
     */
    public File resultFile;
    public boolean finishOnDismiss;

    public void saveMaskedImage(View view) {
        captureView(maskFrame);
        // The bitmap is drawn at the frame's current laid-out size, so it holds the masked image
        // as it appears on screen, including any zoom or pan of the PhotoView inside it.
        Bitmap bitmap = captureView(maskFrame);

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));
        // Not cancelable, so the back key cannot close the dialog; it closes only through dismiss,
        // which is what triggers the listener below.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The listener is attached before the thread starts, so a dismiss from the runnable cannot
        // happen before it is in place.
        progressDialog.setOnDismissListener(dialogInterface -> {
            if (finishOnDismiss) {
                Intent intent = new Intent();
                intent.putExtra("str", resultFile.getPath());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        new Thread(new MaskSaveRunnable(this, bitmap, progressDialog)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so it applies to the views inflated by
        // setContentView.
        if (AppUtils.isDarkTheme(this)) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.LightTheme);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mask_activity);

        ViewGroup root = findViewById(R.id.con);
        WindowInsetsHelper.applyInsets(root);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Masking");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        NetworkUtils.setupToolbar(toolbar, this);

        rootLayout = findViewById(R.id.con);
        Bundle extras = getIntent().getExtras();

        maskFrame = findViewById(R.id.frm_mask_animated);
        photoView = findViewById(R.id.photo_view);

        maskButton = findViewById(R.id.btn);

        // Without extras nothing is loaded: the frame keeps its layout's own sizing and has no
        // mask, but the button still saves whatever the frame draws.
        if (extras != null) {
            imageUri = getIntent().getData();
            photoView.setImageURI(imageUri);

            final BitmapFactory.Options options = new BitmapFactory.Options();
            String maskPath = extras.getString("str_image");
            Bitmap maskBitmap = BitmapFactory.decodeFile(maskPath, options);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), maskBitmap);
            // getInt returns 0 for a missing key. For example, width 1200 and height 600 become
            // the ratio string "1200:600", giving the frame a 2:1 shape.
            int width = extras.getInt("width");
            int height = extras.getInt("height");

            // give the mask frame the requested aspect ratio
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootLayout);

            constraintSet.setDimensionRatio(maskFrame.getId(), width + ":" + height);

            constraintSet.applyTo(rootLayout);

            // constrain the button against the mask frame
            ConstraintSet set = new ConstraintSet();
            set.clone(rootLayout);

            int buttonId = maskButton.getId();
            int maskFrameId = maskFrame.getId();

            set.connect(buttonId, ConstraintSet.TOP, maskFrameId, ConstraintSet.BOTTOM);
            set.applyTo(rootLayout);

            maskFrame.setMask(bitmapDrawable);
        }

        maskButton.setOnClickListener(this::saveMaskedImage);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();

    }

    public final Bitmap captureView(View view) {
        // Capture the view into a bitmap
        Bitmap bitmap = null;
        try {
            // createBitmap throws when the width or height is 0, as it is before the view is laid
            // out; the finally block runs even then.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } finally {
            view.destroyDrawingCache();
        }
        return bitmap;
    }
}
