// Stand-in for a Play Services remote call run against a bound service.
package unnamed;

public interface ServiceCall {
    void execute(RemoteService service);
}
