/*
 * Saves the switch state under KEY_ALWAYS_PORTRAIT, where AppUtils.isAlwaysPortrait reads it.
 * Nothing is recreated, so the value takes effect the next time it is read.
 */
package unnamed;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * Stores the always-portrait flag.
 */
public class AlwaysPortraitCheckListener implements CompoundButton.OnCheckedChangeListener {
    public Activity activity;

    public AlwaysPortraitCheckListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(AppUtils.KEY_ALWAYS_PORTRAIT, isChecked).apply();
    }
}
