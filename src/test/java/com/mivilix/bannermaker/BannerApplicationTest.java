/*
 * Checks under Robolectric that the application's signatureHash is the Base64 text of the SHA-1
 * digest of the first package signature. SignedBannerApplication sets that signature before the
 * application starts.
 */
package com.mivilix.bannermaker;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedBannerApplication.class)
public class BannerApplicationTest {
    @Test
    public void startsWithThePackageSignatureHash() throws Exception {
        BannerApplication app = (BannerApplication) RuntimeEnvironment.getApplication();
        // signatures[0] holds the signature that SignedBannerApplication installs in onCreate.
        Signature signature = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
        // The expected value is recomputed in the same way, so the test does not depend on the
        // particular signature bytes.
        byte[] digest = MessageDigest.getInstance("SHA").digest(signature.toByteArray());
        assertEquals(new String(Base64.encode(digest, 0)), app.signatureHash);
    }
}
