// Stand-in for the Google Mobile Ads internal ad-listener wrapper (SDK not available).
package unnamed;

public class AdListenerWrapper {
    public AdListenerWrapper(AdListenerCallback callback) {
    }
}
