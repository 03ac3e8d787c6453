/*
 * Returns a new array of length bytes starting at offset; for example, offset 2 with length 3
 * copies indices 2 to 4.
 */
package unnamed;

import java.util.Arrays;

public final class ByteRangeCopier implements RangeCopier {
    public ByteRangeCopier(CopierMarker marker) {
    }

    @Override
    public final byte[] copyRange(byte[] bytes, int offset, int length) {
        return Arrays.copyOfRange(bytes, offset, length + offset);
    }
}
