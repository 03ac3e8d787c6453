package unnamed;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * Stores the dark-theme flag that every screen's theme choice reads, then recreates the screen.
 */
public class AppThemeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public Activity activity;

    public AppThemeCheckListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(AppUtils.KEY_DARK_THEME, isChecked).apply();
        activity.recreate();
    }
}
