// Stand-in for Firebase messaging's intent starter.
package unnamed;

import android.content.Intent;

public interface IntentStarter {
    void start(Intent intent);
}
