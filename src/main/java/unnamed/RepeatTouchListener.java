/*
 * Turns holding a view down into a stream of clicks. ACTION_DOWN marks the view pressed, clicks
 * once and schedules repeat after initialInterval. repeat reschedules itself every repeatInterval
 * and clicks for as long as the view is held and enabled. ACTION_UP or ACTION_CANCEL cancels
 * pending repeats, clears the pressed state and clicks once more, so the click listener can tell
 * press from release by isPressed. All scheduling runs on a main-looper handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks on press, then every repeatInterval ms after initialInterval while held, and once more
 * after release with the view no longer pressed, so the click can tell the release apart.
 */
public class RepeatTouchListener implements View.OnTouchListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int initialInterval;
    public final int repeatInterval;
    public final View.OnClickListener clickListener;
    /**
     * Non-null only between a down and the following up or cancel. repeat stops rescheduling once
     * this is null or the view is disabled.
     */
    public View touchedView;

    public final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (touchedView != null && touchedView.isEnabled()) {
                // Posting before the click makes the next delay count from the start of this run,
                // not from when the click returns.
                handler.postDelayed(this, repeatInterval);
                clickListener.onClick(touchedView);
            }
        }
    };

    public RepeatTouchListener(int initialInterval, int repeatInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.repeatInterval = repeatInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Any pending chain is removed first, so a second down never leaves two repeat
                // chains running.
                handler.removeCallbacks(repeat);
                touchedView = view;
                view.setPressed(true);
                handler.postDelayed(repeat, initialInterval);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                // The view is unpressed before the release click below; that is how the click
                // listener knows this click is the release.
                view.setPressed(false);
                touchedView = null;
                clickListener.onClick(view);
                return true;
        }
        // Other actions, such as ACTION_MOVE, are left unconsumed and change nothing.
        return false;
    }
}
