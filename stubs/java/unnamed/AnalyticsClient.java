// Stand-in for the measurement SDK's analytics client (zzee) and its task and lifecycle-callback types.
package unnamed;

import android.os.Bundle;

public class AnalyticsClient {
    public Service service;

    public abstract class Task {
        public long timestamp;

        public Task(boolean reportErrors) {
        }

        public abstract void execute();
    }

    public static class LifecycleCallbacks {
        public AnalyticsClient outer;
    }

    public interface Service {
        void onActivityCreated(ObjectWrapper<?> activity, Bundle savedState, long timestamp);
    }
}
