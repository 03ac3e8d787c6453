/*
 * Answers whether the device currently has a network connection.
 */
package unnamed;

public class InternetChecker {
    public static boolean isOnline() {
        return NetworkUtils.isConnected();
    }
}
