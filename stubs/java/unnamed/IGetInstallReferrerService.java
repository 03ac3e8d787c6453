// Stand-in for Play Install Referrer's IGetInstallReferrerService.
package unnamed;

import android.os.Bundle;

public interface IGetInstallReferrerService {
    Bundle getInstallReferrer(Bundle request);
}
