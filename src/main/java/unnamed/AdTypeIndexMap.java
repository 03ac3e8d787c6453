/*
 * Holds a static table sized to the number of GeneratedMessageLite.MethodToInvoke constants and
 * fills it once at class load. Slots 3, 4, 2, 5, 6, 0 and 1 get the values 1 through 7 in that
 * order, and any other slot keeps the default 0.
 */
package unnamed;

public final class AdTypeIndexMap {
    public static final int[] indexMap = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        try {
            indexMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
