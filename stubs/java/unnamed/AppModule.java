// Stand-in for the Google Mobile Ads internal module holder (SDK not available).
package unnamed;

public class AppModule {
    public static final AppModule adModule = new AppModule();
    public final AdService adService = new AdService();
    public static AppModule instance;
    public Helper utils;

    public interface Helper {
        boolean isEnabled(android.content.Context context);
    }
}
