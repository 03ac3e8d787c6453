// Stand-in for Google Mobile Ads' flags interface and the listener-set flag.
package unnamed;

public class FeatureFlags {
    public static ConfigValue<Boolean> enabled;
}
