/*
 * Loads a Client asynchronously: each load() submits a new ClientCreator, built around this
 * provider and its fields, to the dispatcher and returns the resulting task.
 */
package unnamed;

import android.content.Context;

public final class ClientProvider implements AsyncLoader<Client> {
    public final Scheduler dispatcher;
    public final Context context;

    public ClientProvider(Scheduler dispatcher,
                       Context context) {
        this.dispatcher = dispatcher;
        this.context = context;
    }

    @Override
    public final Task<Client> load() {
        return dispatcher.submit(new ClientCreator(this));
    }
}
