package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, reached by the screens under three names.
 */
public class AppPreferences {
    public SharedPreferences preferences;
    public SharedPreferences sharedPreferences;
    public SharedPreferences prefs;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences = preferences;
        prefs = preferences;
    }
}
