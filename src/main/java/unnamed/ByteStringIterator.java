package unnamed;

import java.util.NoSuchElementException;

/**
 * Walks the bytes of a ByteString from index 0 up to its size.
 */
public final class ByteStringIterator extends ByteString.AbstractByteIterator {
    public final ByteString bytes;
    /** Index of next byte in iteration */
    public int position = 0;
    /** Length of bytes, read once at construction */
    public final int limit;

    public ByteStringIterator(ByteString bytes) {
        this.bytes = bytes;
        this.limit = bytes.size();
    }

    @Override
    public final boolean hasNext() {
        return position < limit;
    }

    @Override
    public final byte nextByte() {
        int i = position;
        // Reading past the end throws, and position is not advanced.
        if (i >= limit) {
            throw new NoSuchElementException();
        }
        position = i + 1;
        return bytes.byteAt(i);
    }
}
