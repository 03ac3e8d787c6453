// Stand-in for the push-notification SDK (a OneSignal-style builder), which can't be had.
package unnamed;

import android.content.Context;

public class PushNotifications {
    public enum DisplayOption { Notification }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder setDisplayOption(DisplayOption option) {
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            return this;
        }

        public void init() {
        }
    }
}
