// Stand-in for SimpleCropView's CropImageView (not served): shows the image with a centred crop frame of the chosen mode, rotates it, and crops the framed part to a bitmap.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends AppCompatImageView {
    public enum CropMode {FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE}

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        public final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    /** Largest output width and height; 0 leaves the crop at full size. */
    public int C;
    public int D;
    public boolean isLoading;
    public boolean isCropping;
    public Uri sourceUri;
    public Bitmap bitmap;
    public RectF frameRect;
    public CropMode cropMode = CropMode.SQUARE;
    public int customRatioX = 1;
    public int customRatioY = 1;
    public float initialFrameScale = 1f;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale < 0.01f || scale > 1f ? 1f : scale;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    public void t(int ratioX, int ratioY) {
        setCustomRatio(ratioX, ratioY);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.value);
        setImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), sourceUri, null);
    }

    public void s(RotateDegrees degrees) {
        rotateImage(degrees);
    }

    public RectF getActualCropRect() {
        return frameRect == null ? null : new RectF(frameRect);
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public Bitmap decodeSampledBitmap(Uri uri, boolean useThumbnail) throws IOException {
        int maxSide = useThumbnail ? Math.max(1024, Math.max(getWidth(), getHeight())) : 4096;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            if (decoded == null) throw new IOException("Cannot decode " + uri);
            return decoded;
        }
    }

    public void setImage(Bitmap image, Uri source, RectF frame) {
        bitmap = image;
        sourceUri = source;
        setImageBitmap(image);
        if (frame != null) {
            frameRect = new RectF(frame);
            invalidate();
        } else {
            resetFrame();
        }
    }

    public void resetFrame() {
        if (bitmap == null) return;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float ratio;
        switch (cropMode) {
            case FIT_IMAGE:
            case FREE:
                ratio = width / height;
                break;
            case RATIO_4_3:
                ratio = 4f / 3f;
                break;
            case RATIO_3_4:
                ratio = 3f / 4f;
                break;
            case RATIO_16_9:
                ratio = 16f / 9f;
                break;
            case RATIO_9_16:
                ratio = 9f / 16f;
                break;
            case CUSTOM:
                ratio = (float) customRatioX / customRatioY;
                break;
            default:
                ratio = 1f;
        }
        float frameWidth = Math.min(width, height * ratio) * initialFrameScale;
        float frameHeight = frameWidth / ratio;
        float left = (width - frameWidth) / 2;
        float top = (height - frameHeight) / 2;
        frameRect = new RectF(left, top, left + frameWidth, top + frameHeight);
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        int left = Math.round(frameRect.left);
        int top = Math.round(frameRect.top);
        int width = Math.max(1, Math.min(Math.round(frameRect.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(frameRect.height()), bitmap.getHeight() - top));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (C > 0 && D > 0 && (width > C || height > D)) {
            float scale = Math.min((float) C / width, (float) D / height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
        }
        if (cropMode == CropMode.CIRCLE) {
            Bitmap circle = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(circle);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawOval(new RectF(0, 0, circle.getWidth(), circle.getHeight()), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(cropped, 0, 0, paint);
            cropped = circle;
        }
        return cropped;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameRect == null || bitmap == null) return;
        RectF frame = new RectF(frameRect);
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        if (cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE) {
            canvas.drawOval(frame, framePaint);
        } else {
            canvas.drawRect(frame, framePaint);
        }
    }
}
