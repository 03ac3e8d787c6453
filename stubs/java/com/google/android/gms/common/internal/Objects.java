// Stand-in for Play Services' com.google.android.gms.common.internal.Objects (equal).
package com.google.android.gms.common.internal;

public final class Objects {
    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
