// Stand-in for firebase-iid's FirebaseInstanceId members the refresh runnable calls (its auto-init check and startSync), which it does not expose.
package com.google.firebase.iid;

public abstract class FirebaseInstanceId {
    public AutoInit autoInit;

    public abstract void startSync();

    public interface AutoInit {
        boolean isEnabled();
    }
}
