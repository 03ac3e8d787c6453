// Stand-in for the AdMob native-ad-loaded callback of NativeAdLoader (SDK not available; never called).
package unnamed;

public class NativeLoadedCallback {
    public NativeLoadedCallback(NativeAdLoader loader) {
    }
}
