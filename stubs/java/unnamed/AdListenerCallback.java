// Stand-in for the AdMob ad listener of NativeAdLoader (SDK not available; never called).
package unnamed;

public class AdListenerCallback {
    public AdListenerCallback(NativeAdLoader loader) {
    }
}
