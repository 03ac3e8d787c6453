// Stand-in for Dagger's DoubleCheck.provider as SingletonProvider calls it.
package unnamed;

public class Tasks {
    public static <T> Provider<T> doubleCheck(Provider<T> provider) {
        return provider;
    }
}
