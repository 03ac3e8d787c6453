/*
 * A SeekBar that draws its own track, centred on the view. It draws a full-width bar in the
 * progressStartColor theme colour, then an accent fill from the middle toward the progress: right
 * of centre above 360 and left of it below. The scale treats 720 progress units as the full width,
 * and the standard SeekBar drawing runs last, on top.
 */
package com.mivilix.bannermaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.mivilix.bannermaker.R;

import unnamed.NetworkUtils;

public class CustomSeekBar extends SeekBar {
    public Paint paint;
    public Rect progressRect;
   /**
    * Track thickness in pixels, centred on half the view height.
    */
   public int barHeight;

    public CustomSeekBar(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.progressRect = new Rect();
        this.paint = new Paint();
        this.barHeight = 6;
   }

    // Draws the track and highlights the part between the centre (360) and the current progress
    @Override
    public synchronized void onDraw(final Canvas canvas)
   {
       // Example: height 40 gives a track from y 17 to 23; both ends are inset by the thumb
       // offset.
       this.progressRect.set(0 + this.getThumbOffset(), this.getHeight() / 2 - this.barHeight / 2, this.getWidth() - this.getThumbOffset(), this.getHeight() / 2 + this.barHeight / 2);
       this.paint.setColor(NetworkUtils.getThemeColors(this.getContext(), R.attr.progressStartColor)[0]);
       canvas.drawRect(this.progressRect, this.paint);
       if (this.getProgress() > 360)
       {
          // Example: width 720 and progress 540 give fillLength 1 × 180 = 180, so the fill runs from x =
          // 360 to 540 minus the thumb offset.
          final float fillLength = this.getWidth() / 720.0f * (this.getProgress() - 360);
           this.progressRect.set(this.getWidth() / 2, this.getHeight() / 2 - this.barHeight / 2, (int)(this.getWidth() / 2 + fillLength - this.getThumbOffset()), this.getHeight() / 2 + this.barHeight / 2);
           this.paint.setColor(NetworkUtils.getThemeColors(this.getContext(), R.attr.colorAccent)[0]);
           canvas.drawRect(this.progressRect, this.paint);
       }

       // Example: width 720 and progress 180 give fillLength 180, so the fill runs from x 180 plus
       // the thumb offset to the centre; at exactly 360 neither branch draws a fill.
       if (this.getProgress() < 360)
       {
          final float fillLength = this.getWidth() / 720.0f * (360 - this.getProgress());
           this.progressRect.set((int)(this.getWidth() / 2 - fillLength + this.getThumbOffset()), this.getHeight() / 2 - this.barHeight / 2, this.getWidth() / 2, this.getHeight() / 2 + this.barHeight / 2);
           this.paint.setColor(NetworkUtils.getThemeColors(this.getContext(), R.attr.colorAccent)[0]);
           canvas.drawRect(this.progressRect, this.paint);
       }
       // Called last, so the thumb and standard drawing appear over the custom track.
       super.onDraw(canvas);
   }
}
