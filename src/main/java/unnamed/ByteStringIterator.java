package unnamed;

import java.util.NoSuchElementException;

/**
 * Walks the bytes of a wd3 from index 0 up to its size.
 */
public final class ByteStringIterator extends xd3 {
    public final wd3 bytes;
    /** Index of next byte in iteration */
    public int position = 0;
    /** Length of bytes, read once at construction */
    public final int limit;

    public ByteStringIterator(wd3 bytes) {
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
        return bytes.v(i);
    }
}
