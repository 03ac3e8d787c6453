/*
 * Holds the same ordinal-to-case table as CryptoMethodMap, filled once when the class loads. A
 * switch indexes CASES by a MethodToInvoke ordinal, for example ordinal 2 gives case 3. Ordinals
 * that are not assigned stay 0.
 */
package unnamed;

/** Case numbers for switches over {@link GeneratedMessageLite.MethodToInvoke}, indexed by ordinal. */
public final class CryptoMethodTable {
    public static final int[] CASES = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each entry is assigned inside its own try block.
        try {
            CASES[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
