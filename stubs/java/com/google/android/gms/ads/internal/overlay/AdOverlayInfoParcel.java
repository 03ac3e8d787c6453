// Stand-in for Google Mobile Ads' AdOverlayInfoParcel (SDK not available).
package com.google.android.gms.ads.internal.overlay;

public class AdOverlayInfoParcel {
}
