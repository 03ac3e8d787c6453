// Stand-in for Google Mobile Ads' NativeAdOptions (SDK not available).
package unnamed;

public class NativeAdOptions {
    public static class Builder {
        public VideoOptions videoOptions;

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
