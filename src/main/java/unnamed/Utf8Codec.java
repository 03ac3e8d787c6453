package unnamed;

/**
 * Abstract encode and decode operations over byte array ranges.
 */
public abstract class Utf8Codec {
    public abstract int encodeChar(int expectedCharCount, byte[] currentByteArray, int position, int remainingBytesInSlice);

    public abstract String decodeBytes(byte[] bytes, int initialOffset, int length) throws InvalidDataException;

    public abstract int encodeString(CharSequence charSequence, byte[] bytes, int position, int remainingBytesInSlice);
}
