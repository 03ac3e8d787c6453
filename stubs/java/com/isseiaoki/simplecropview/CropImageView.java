// Stand-in for SimpleCropView's CropImageView (not served): shows the image under a crop frame of the chosen mode that the user moves and resizes by its corner handles, rotates it, and crops the framed part to a bitmap.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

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
    public int outputMaxWidth;
    public int outputMaxHeight;
    /**
     * isLoading and isCropping are not read here, so touches still move the frame during a load or
     * crop. SimpleCropView, by contrast, ignores touches while it is loading or cropping.
     */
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
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint overlayPaint = new Paint();
    /** The touched corner (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right), 4 the frame itself, -1 none. */
    public int touched = -1;
    public float lastX;
    public float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        handlePaint.setColor(Color.WHITE);
        overlayPaint.setColor(0xAA1C1C1C);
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

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.value);
        setImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), sourceUri, null);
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

    /** Width over height the frame keeps in this mode; 0 when free. */
    public float frameRatio() {
        switch (cropMode) {
            case FIT_IMAGE:
                return (float) bitmap.getWidth() / bitmap.getHeight();
            case FREE:
                return 0;
            case RATIO_4_3:
                return 4f / 3f;
            case RATIO_3_4:
                return 3f / 4f;
            case RATIO_16_9:
                return 16f / 9f;
            case RATIO_9_16:
                return 9f / 16f;
            case CUSTOM:
                return (float) customRatioX / customRatioY;
            default:
                return 1f;
        }
    }

    public void resetFrame() {
        if (bitmap == null) return;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float ratio = frameRatio() > 0 ? frameRatio() : width / height;
        float frameWidth = Math.min(width, height * ratio) * initialFrameScale;
        float frameHeight = frameWidth / ratio;
        float left = (width - frameWidth) / 2;
        float top = (height - frameHeight) / 2;
        frameRect = new RectF(left, top, left + frameWidth, top + frameHeight);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frameRect == null) return false;
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        float handleReach = 24 * getResources().getDisplayMetrics().density / getImageMatrix().mapRadius(1f);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = frameRect.contains(point[0], point[1]) ? 4 : -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(point[0] - cornerX(i), point[1] - cornerY(i)) <= handleReach) touched = i;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touched == 4) {
                    frameRect.offset(Math.max(-frameRect.left, Math.min(point[0] - lastX, bitmap.getWidth() - frameRect.right)),
                            Math.max(-frameRect.top, Math.min(point[1] - lastY, bitmap.getHeight() - frameRect.bottom)));
                } else if (touched >= 0) {
                    dragCorner(touched, point[0], point[1], handleReach);
                }
                invalidate();
                break;
            default:
                touched = -1;
        }
        lastX = point[0];
        lastY = point[1];
        return touched >= 0;
    }

    public float cornerX(int corner) {
        return (corner & 1) == 0 ? frameRect.left : frameRect.right;
    }

    public float cornerY(int corner) {
        return corner < 2 ? frameRect.top : frameRect.bottom;
    }

    /** Moves a corner towards (x, y) within the image, the opposite corner staying put; a fixed ratio takes the point's projection on the diagonal. */
    public void dragCorner(int corner, float x, float y, float minSize) {
        float anchorX = cornerX(corner ^ 1);
        float anchorY = cornerY(corner ^ 2);
        float signX = (corner & 1) == 0 ? -1 : 1;
        float signY = corner < 2 ? -1 : 1;
        float maxWidth = signX > 0 ? bitmap.getWidth() - anchorX : anchorX;
        float maxHeight = signY > 0 ? bitmap.getHeight() - anchorY : anchorY;
        float width = (x - anchorX) * signX;
        float height = (y - anchorY) * signY;
        float ratio = frameRatio();
        if (ratio > 0) {
            width = Math.max(minSize, Math.min((width * ratio + height) / (ratio * ratio + 1) * ratio, Math.min(maxWidth, maxHeight * ratio)));
            height = width / ratio;
        } else {
            width = Math.max(minSize, Math.min(maxWidth, width));
            height = Math.max(minSize, Math.min(maxHeight, height));
        }
        frameRect.set(Math.min(anchorX, anchorX + signX * width), Math.min(anchorY, anchorY + signY * height),
                Math.max(anchorX, anchorX + signX * width), Math.max(anchorY, anchorY + signY * height));
    }

    public Bitmap getCroppedBitmap() {
        int left = Math.round(frameRect.left);
        int top = Math.round(frameRect.top);
        int width = Math.max(1, Math.min(Math.round(frameRect.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(frameRect.height()), bitmap.getHeight() - top));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (outputMaxWidth > 0 && outputMaxHeight > 0 && (width > outputMaxWidth || height > outputMaxHeight)) {
            float scale = Math.min((float) outputMaxWidth / width, (float) outputMaxHeight / height);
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
        // Only the dimmed overlay, the frame and the corner handles are drawn. SimpleCropView also
        // draws guide lines inside the frame by default.
        super.onDraw(canvas);
        if (frameRect == null || bitmap == null) return;
        RectF frame = new RectF(frameRect);
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        boolean round = cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE;
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (round) {
            outside.addOval(frame, Path.Direction.CW);
        } else {
            outside.addRect(frame, Path.Direction.CW);
        }
        canvas.drawPath(outside, overlayPaint);
        if (round) {
            canvas.drawOval(frame, framePaint);
        } else {
            canvas.drawRect(frame, framePaint);
        }
        float radius = 7 * getResources().getDisplayMetrics().density;
        for (float x : new float[]{frame.left, frame.right}) {
            for (float y : new float[]{frame.top, frame.bottom}) {
                canvas.drawCircle(x, y, radius, handlePaint);
            }
        }
    }
}
