package unnamed;

import android.app.Application;
import android.content.Context;

public class BannerApplication2 extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so this application already has its base context.
        ue.f(this);
    }
}
