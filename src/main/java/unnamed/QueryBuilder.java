/*
 * String helpers around StringBuilder, plus one linear scale. appendAll appends its parts in order
 * and returns the text; concat and join do the same on a fresh builder, and join presets a
 * capacity that only affects allocation.
 */
package unnamed;

public class QueryBuilder {
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    /**
     * Maps value from a 0-based range onto total: (value - min) * total / range.
     */
    public static float scale(float value, float min, float total, float range) {
        // Example: value 30, min 10, total 200, range 40 gives (30 - 10) * 200 / 40 = 100. A range
        // of 0 follows float rules and yields infinity or NaN.
        return (value - min) * total / range;
    }

    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat(String... parts) {
        return appendAll(new StringBuilder(), parts);
    }

    public static int sizeHint(String text, int extra) {
        // String.valueOf makes a null text count as "null" (four characters) instead of throwing,
        // so sizeHint(null, 2) is 6.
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
