// Stand-in for protobuf-lite's ByteString and its AbstractByteIterator.
package unnamed;

public abstract class ByteString {
    public abstract int size();

    public abstract byte byteAt(int index);

    public abstract static class AbstractByteIterator {
        public abstract boolean hasNext();

        public abstract byte nextByte();
    }
}
