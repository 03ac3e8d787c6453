// Stand-in for Play Install Referrer's IGetInstallReferrerService (obfuscated d94; M = getInstallReferrer).
package unnamed;

import android.os.Bundle;

public interface d94 {
    Bundle M(Bundle bundle);
}
