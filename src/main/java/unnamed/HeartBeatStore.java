package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class HeartBeatStore {
    private static final String STORAGE_ID = "FirebaseAppHeartBeat";
    public static HeartBeatStore instance;
    public final SharedPreferences preferences;

    public HeartBeatStore(Context applicationContext) {
        this.preferences = applicationContext.getSharedPreferences(STORAGE_ID, 0);
    }

    // Stores the given time under the key and returns true when the key is new
    // or its stored time lies at least one day back.
    public synchronized boolean shouldLogHeartBeat(String currentTimeMillis, long heartBeatInterval) {

        if (preferences.contains(currentTimeMillis)) {
            final long pastHeartBeatMillis = heartBeatInterval - this.preferences.getLong(currentTimeMillis, -1L);
            if (pastHeartBeatMillis >= 86400000) {
                this.preferences.edit()
                        .putLong(currentTimeMillis, heartBeatInterval)
                        .apply();
                return true;
            }
        } else {
            this.preferences.edit()
                    .putLong(currentTimeMillis, heartBeatInterval)
                    .apply();
            return true;
        }
        return false;
    }

}
