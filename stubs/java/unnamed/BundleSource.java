// Stand-in for Firebase IID's Rpc, whose client sends a request Bundle.
package unnamed;

import android.os.Bundle;

import java.io.IOException;

public class BundleSource {
    public Client client;

    public interface Client {
        Bundle request(Bundle bundle) throws IOException;
    }
}
