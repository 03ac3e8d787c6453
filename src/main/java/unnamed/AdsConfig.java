package unnamed;

/**
 * Whether the ad settings from the server turn any ads on ("3" is none).
 */
public class AdsConfig {
    public static boolean isEnabled() {
        return AppUtils.adSettings != null && !"3".equals(AppUtils.adSettings.getIsactive());
    }
}
