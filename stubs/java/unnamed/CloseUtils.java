// Stand-in for Kotlin's kotlin.io.closeFinally.
package unnamed;

import java.io.Closeable;

public class CloseUtils {
    public static void closeFinally(Closeable closeable, Throwable cause) {
    }
}
