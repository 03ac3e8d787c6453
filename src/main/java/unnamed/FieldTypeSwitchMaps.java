/*
 * Builds two static tables that turn an enum constant into a switch case number: code reads
 * table[constant.ordinal()] and switches on the result, so case numbers stay fixed even if enum
 * ordinals shift. Both tables are filled once in the static initializer on first use of the class,
 * FieldType first and then JavaType. Each store sits in its own try block, so a constant that no
 * longer exists at run time throws NoSuchFieldError, is skipped, and leaves only its own slot
 * unset.
 */
package unnamed;

/**
 * Lookup tables that map WireFormat.FieldType and WireFormat.JavaType constants to switch case numbers.
 */
public final class FieldTypeSwitchMaps {
    /**
     * Sized by the current WireFormat.FieldType constant count, so every ordinal is in range. Entries left at 0
     * match no case.
     */
    public static final int[] $SwitchMap$unnamed$WireFormat$FieldType = new int[WireFormat.FieldType.values().length];
    /**
     * Blank final, assigned exactly once inside the static block after the FieldType table is
     * complete.
     */
    public static final int[] $SwitchMap$unnamed$WireFormat$JavaType;

    static {
        try {
            // Case numbers 1 to 18 follow the order listed here, not the WireFormat.FieldType ordinals. DOUBLE is
            // case 1 whatever its ordinal is.
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Example: a switch on FieldType.INT32 reads the slot at INT32.ordinal(), gets 5, and
            // runs case 5.
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            // A NoSuchFieldError here would leave only GROUP's slot at 0, while later stores such
            // as MESSAGE still run.
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            // UINT32 is listed after BYTES, so it gets case 13 although INT32 is case 5; case
            // numbers carry no numeric ordering of the types.
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Eighteen FieldType constants get cases here; any further constant in the enum keeps
            // its slot at 0.
            $SwitchMap$unnamed$WireFormat$FieldType[WireFormat.FieldType.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        // The WireFormat.JavaType table is built the same way, sized by WireFormat.JavaType and holding cases 1 to 9.
        $SwitchMap$unnamed$WireFormat$JavaType = new int[WireFormat.JavaType.values().length];
        try {
            // Example: JavaType.INT maps to case 1 whatever its ordinal, so a lookup reads the
            // slot at INT.ordinal() and gets 1.
            $SwitchMap$unnamed$WireFormat$JavaType[WireFormat.JavaType.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$JavaType[WireFormat.JavaType.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$JavaType[WireFormat.JavaType.FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            // FieldType.DOUBLE and JavaType.DOUBLE are separate enums, so the same name gets case
            // 1 in one table and case 4 in the other.
            $SwitchMap$unnamed$WireFormat$JavaType[WireFormat.JavaType.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$JavaType[WireFormat.JavaType.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$JavaType[WireFormat.JavaType.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$JavaType[WireFormat.JavaType.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$JavaType[WireFormat.JavaType.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WireFormat$JavaType[WireFormat.JavaType.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
