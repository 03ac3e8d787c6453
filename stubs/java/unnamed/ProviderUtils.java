// Stand-in for Guava's Suppliers.memoize as the flag-holder copies call it.
package unnamed;

public class ProviderUtils {
    public static <T> Provider<T> memoize(Provider<T> provider) {
        return provider;
    }
}
