// Stand-in for Firebase's EnhancedIntentService work handler.
package unnamed;

import android.content.Intent;

public interface IntentProcessor {
    void process(Intent intent);
}
