package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class BannerApplication2 extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so this application already has its base context.
        MultiDex.install(this);
    }
}
