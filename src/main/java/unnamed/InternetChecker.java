package unnamed;

import com.mivilix.bannermaker.BannerApplication;

public class InternetChecker {
    public static boolean isOnline() {
        return NetworkUtils.isConnected(BannerApplication.getInstance());
    }
}
