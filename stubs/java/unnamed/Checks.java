// Stand-in for Dagger's Preconditions, under the name ModuleProvider uses.
package unnamed;

public class Checks {
    public static <T> T checkNotNull(T value, String message) {
        return AppUtils.checkNotNull(value, message);
    }
}
