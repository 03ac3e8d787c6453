/*
 * Abstract UTF-8 operations: partial validation carrying a state, decoding to a String that may
 * throw, and encoding characters into a byte array.
 */
package unnamed;

public abstract class Utf8Codec {
    public abstract int partialIsValidUtf8(int state, byte[] bytes, int index, int limit);

    public abstract String decodeBytes(byte[] bytes, int initialOffset, int length) throws InvalidProtocolBufferException;

    public abstract int encodeString(CharSequence charSequence, byte[] bytes, int position, int remainingBytesInSlice);
}
