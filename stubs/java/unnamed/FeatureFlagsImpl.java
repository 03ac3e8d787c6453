// Stand-in for Google Mobile Ads' flags implementation.
package unnamed;

public class FeatureFlagsImpl extends FeatureFlags {
}
