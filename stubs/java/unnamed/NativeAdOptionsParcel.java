// Stand-in for the Google Mobile Ads internal native-ad options parcel (SDK not available).
package unnamed;

public class NativeAdOptionsParcel {
    public NativeAdOptionsParcel(NativeAdOptions options) {
    }
}
