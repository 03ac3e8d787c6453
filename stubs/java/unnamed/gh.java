// Stand-in for Play Services' Objects helper (obfuscated gh; X = equal).
package unnamed;

import java.util.Objects;

public class gh {
    public static boolean X(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
