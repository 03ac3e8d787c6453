// Stand-in for firebase-iid's FirebaseInstanceId minified members (h = metadata, a() = auto-init check, p() = start sync).
package com.google.firebase.iid;

public abstract class FirebaseInstanceId {
    public Metadata h;

    public abstract void p();

    public interface Metadata {
        boolean a();
    }
}
