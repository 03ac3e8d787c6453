// Stand-in for Facebook Audience Network's NativeAdListener (SDK not available).
package com.facebook.ads;

public interface NativeAdListener {
}
