// Stand-in for a Play Services client the loader builds.
package unnamed;

public class Client {
}
