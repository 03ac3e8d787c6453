package unnamed;

public class QueryBuilder {
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    public static int sizeHint(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    public static String join(int capacity, String... parts) {
        StringBuilder builder = new StringBuilder(capacity);
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
