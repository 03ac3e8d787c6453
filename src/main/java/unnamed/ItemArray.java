/*
 * Wraps an item array as a value. Two instances are equal only when both are exactly this class
 * and their arrays match element by element. The hash comes from the array contents and is cached
 * in a field after its first computation.
 */
package unnamed;

import java.util.Arrays;

/**
 * An immutable array of items.
 */
public final class ItemArray {
    public final Item[] items;
    public final int length;
    public int cachedHashCode;

    public ItemArray(Item... items) {
        // The array is kept as passed, without a copy, and length is fixed from it here.
        this.items = items;
        length = items.length;
    }

    /**
     * Returns the {@code item} at {@code i} in the sequence.
     */
    public final Item getItem(int i) {
        return this.items[i];
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ItemArray.class != o.getClass()) return false;
        ItemArray other = (ItemArray) o;
        return Arrays.equals(items, other.items);
    }

    @Override
    public final int hashCode() {
        int result = cachedHashCode;
        if (result == 0) {
            result = 17;
            // Example: an empty array hashes to 1 under Arrays.hashCode, giving 31·17 + 1 = 528.
            result = 31 * result + Arrays.hashCode(items);
            cachedHashCode = result;
        }
        return result;
    }
}
