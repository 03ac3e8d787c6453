/*
 * Declares a single asynchronous source that yields a Bundle for a given Context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public interface BundleProvider {
  ListenableFuture<Bundle> provideBundle(final Context context);
}
