// Stand-in for a Play Services remote service interface.
package unnamed;

public interface RemoteService {
    void call(ObjectWrapper<?> context, String name, String packageName);
}
