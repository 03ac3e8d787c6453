// Stand-in for the Google Mobile Ads internal native-ad-loaded listener wrapper (SDK not available).
package unnamed;

public class NativeAdLoadedListenerWrapper {
    public NativeAdLoadedListenerWrapper(NativeLoadedCallback callback) {
    }
}
