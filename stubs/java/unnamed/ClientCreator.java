// Stand-in for a Play Services callable that builds the client.
package unnamed;

import java.util.concurrent.Callable;

public class ClientCreator implements Callable<Client> {
    public ClientCreator(ClientProvider provider) {
    }

    @Override
    public Client call() {
        return null;
    }
}
