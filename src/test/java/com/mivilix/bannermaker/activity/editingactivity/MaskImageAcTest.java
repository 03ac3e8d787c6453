/*
 * Robolectric test of the mask screen. It writes a photo and a layer shape to disk, starts
 * MaskImageAc on them, pans and pinch-zooms the PhotoView with synthetic touches, presses the mask
 * button and reads back the saved file. touch turns arrays of finger positions into one
 * MotionEvent sequence, so each gesture is written as positions only. The checks expect the saved
 * image to keep the frame's width, to show the zoomed photo where the shape is opaque, and to be
 * fully transparent where it is not.
 */
package com.mivilix.bannermaker.activity.editingactivity;

import static com.mivilix.bannermaker.TestSupport.await;
import static com.mivilix.bannermaker.TestSupport.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MaskImageAcTest {

    /** Sends one gesture: each step gives every finger's x and y. */
    static void touch(PhotoView view, float[]... steps) {
        // Every event shares one down time, and event i is stamped 10 ms after the first, so the
        // gesture plays in order.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < steps.length; i++) {
            // Each step holds x, y pairs, so half its length is the finger count; e.g. 4 floats
            // make 2 fingers with ids 0 and 1.
            int pointers = steps[i].length / 2;
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
            for (int p = 0; p < pointers; p++) {
                properties[p] = new MotionEvent.PointerProperties();
                properties[p].id = p;
                coords[p] = new MotionEvent.PointerCoords();
                coords[p].x = steps[i][2 * p];
                coords[p].y = steps[i][2 * p + 1];
            }
            // The first step is DOWN, the last is UP and the rest are MOVE. A two-finger second
            // step becomes POINTER_DOWN and a two-finger second-to-last step becomes POINTER_UP,
            // both for pointer index 1, as in the pinch below, where steps 1 and 5 of 7 carry two
            // fingers.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == steps.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            if (pointers == 2 && (i == 1 || i == steps.length - 2)) {
                action = (i == 1 ? MotionEvent.ACTION_POINTER_DOWN : MotionEvent.ACTION_POINTER_UP) | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            }
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void pannedAndZoomedPhotoIsSavedThroughTheLayerShape() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The photo is red on its top half and blue on its bottom half; the shape below is opaque
        // black on its left half and transparent on its right.
        new Canvas(photo).drawRect(0, 0, 300, 150, paint(Color.RED));
        Bitmap mask = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        new Canvas(mask).drawRect(0, 0, 100, 100, paint(Color.BLACK));
        Intent intent = new Intent(context, MaskImageAc.class)
                .setData(Uri.fromFile(png(new File(context.getCacheDir(), "photo.png"), photo)))
                .putExtra("str_image", png(new File(context.getCacheDir(), "layer.png"), mask).getPath())
                .putExtra("width", 200).putExtra("height", 100);
        MaskImageAc activity = Robolectric.buildActivity(MaskImageAc.class, intent).setup().get();
        // The frame should take the layer's 200 by 100 shape, with 2 px allowed for rounding.
        assertEquals(2 * activity.maskFrame.getHeight(), activity.maskFrame.getWidth(), 2);

        PhotoView view = activity.photoView;
        float x = view.getWidth() / 2f;
        // A one-finger drag straight down through the centre, moving the photo downward.
        touch(view, new float[]{x, 10}, new float[]{x, 2000}, new float[]{x, 2000});
        // Two fingers open from 200 px apart to 800 px apart, which must zoom past 2x.
        touch(view, new float[]{x - 100, 50}, new float[]{x - 100, 50, x + 100, 50}, new float[]{x - 150, 50, x + 150, 50},
                new float[]{x - 250, 50, x + 250, 50}, new float[]{x - 400, 50, x + 400, 50}, new float[]{x - 400, 50, x + 400, 50},
                new float[]{x - 400, 50});
        assertTrue(view.getScale() > 2f);

        activity.maskButton.performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("str"));
        assertEquals(activity.maskFrame.getWidth(), saved.getWidth());
        // Near the bottom of the shape's left half the photo's red top is expected, and in its
        // right half alpha must be zero.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 4, saved.getHeight() - 2));
        assertEquals(0, Color.alpha(saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 2)));
    }

    static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }
}
