// Stand-in for protobuf-lite's ByteString.AbstractByteIterator (obfuscated xd3).
package unnamed;

public abstract class xd3 {
    public abstract boolean hasNext();

    public abstract byte nextByte();
}
