package unnamed;

import android.content.Context;
import android.os.Bundle;

public interface BundleProvider {
  e53<Bundle> provideBundle(final Context context);
}
