// Stand-in for protobuf-lite's ByteString (obfuscated wd3; v(i) = byteAt).
package unnamed;

public abstract class wd3 {
    public abstract int size();

    public abstract byte v(int index);
}
