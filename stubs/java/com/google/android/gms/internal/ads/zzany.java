// Stand-in for Google Mobile Ads' internal zzany, holding the Context an ad overlay starts from (SDK not available).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzany {
    public Context a;
}
