/*
 * On an inactivity callback, runs the service client's thread check first and then, only while the
 * client reports a connection, logs the reason and disconnects it.
 */
package unnamed;

public final class InactivityTask extends BaseTask {
    public final ServiceClient service;

    public InactivityTask(ServiceClient service, TaskContext context) {
        super(context);
        this.service = service;
    }

    @Override public final void onInactivity() {
        ServiceClient service = this.service;
        service.checkThread();
        if (service.isConnected()) {
            service.getLogger().log
                    .info("Inactivity, disconnecting from the service");
            service.disconnect();
        }
    }
}
