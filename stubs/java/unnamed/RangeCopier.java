// Stand-in for protobuf-lite's ByteString.ByteArrayCopier.
package unnamed;

public interface RangeCopier {
    byte[] copyRange(byte[] bytes, int offset, int length);
}
