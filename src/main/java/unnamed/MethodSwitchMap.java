package unnamed;

// maps enum ordinals to switch case indices
public final class MethodSwitchMap {
    /**
     * Indexed by enum ordinal and sized from GeneratedMessageLite.MethodToInvoke.values(). Entries left at 0 match no case, because
     * case numbers start at 1.
     */
    public static final int[] ordinalMap = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each entry sits in its own try, so a failure on one entry does not skip the rest.
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
