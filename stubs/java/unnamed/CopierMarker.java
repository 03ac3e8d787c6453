// Stand-in for protobuf-lite's synthetic constructor marker of ByteString's copiers.
package unnamed;

public class CopierMarker {
}
