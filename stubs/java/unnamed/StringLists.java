// Stand-in for a Dagger module's default string list (owner unknown).
package unnamed;

import java.util.List;

public class StringLists {
    public static List<String> getDefault() {
        return null;
    }
}
