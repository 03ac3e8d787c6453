// Stand-in for R8's StringBuilder outline as the Gson copy names it (QueryBuilder.of).
package unnamed;

public class TextUtil {
    public static StringBuilder newBuilder(String start) {
        return QueryBuilder.of(start);
    }
}
