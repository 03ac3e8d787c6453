/*
 * Builds a static int table once, at class initialization, by writing seven fixed positions;
 * callers index it by an ordinal and read back the stored case number.
 */
package unnamed;

/**
 * Lookup from GeneratedMessageLite.MethodToInvoke ordinals to case numbers 1–7. The array spans all values, so
 * unlisted ordinals stay 0.
 */
public final class ToolTypeOrdinalMap {

    public static final int ordinalMap[];

    static  {

        // Sized by the number of enum values, so any ordinal is a valid index; the writes below
        // assume at least seven values.
        ordinalMap = new int[GeneratedMessageLite.MethodToInvoke.values().length];

        // Each write has its own try, so a NoSuchFieldError from one assignment does not skip the
        // rest.
        try {
        ordinalMap[3] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
        ordinalMap[4] = 2;
        } catch (NoSuchFieldError ex) {}
        try {
        ordinalMap[2] = 3;
        } catch (NoSuchFieldError ex) {}

        try {
        ordinalMap[5] = 4;
        } catch (NoSuchFieldError ex) {}

        try {
        ordinalMap[6] = 5;
        } catch (NoSuchFieldError ex) {}

        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError ex) {}

        try {
        ordinalMap[1] = 7;
        } catch (NoSuchFieldError ex) {}

    }
}
