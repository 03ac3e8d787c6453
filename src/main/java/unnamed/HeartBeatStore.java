package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

public class HeartBeatStore {
    private static final String STORAGE_ID = "FirebaseAppHeartBeat";
    public static HeartBeatStore instance;
    public final SharedPreferences preferences;

    public HeartBeatStore(Context applicationContext) {
        this.preferences = applicationContext.getSharedPreferences(STORAGE_ID, Context.MODE_PRIVATE);
    }

    // Stores the given time under the key and returns true when the key is new
    // or its stored time lies at least one day back.
    public synchronized boolean shouldLogHeartBeat(String heartBeatTag, long currentTimeMillis) {

        if (preferences.contains(heartBeatTag)) {
            final long pastHeartBeatMillis = currentTimeMillis - this.preferences.getLong(heartBeatTag, -1L);
            if (pastHeartBeatMillis >= DateUtils.DAY_IN_MILLIS) {
                this.preferences.edit()
                        .putLong(heartBeatTag, currentTimeMillis)
                        .apply();
                return true;
            }
        } else {
            this.preferences.edit()
                    .putLong(heartBeatTag, currentTimeMillis)
                    .apply();
            return true;
        }
        return false;
    }

}
