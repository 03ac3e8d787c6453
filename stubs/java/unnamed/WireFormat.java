// Stand-in for protobuf-lite's WireFormat.FieldType and WireFormat.JavaType.
package unnamed;

public final class WireFormat {
    /**
     * Unlike protobuf-lite's, these constants carry no Java type, wire type or getters.
     */
    public enum FieldType {
        DOUBLE, FLOAT, INT64, UINT64, INT32, FIXED64, FIXED32, BOOL, STRING, GROUP, MESSAGE, BYTES, UINT32, ENUM,
        SFIXED32, SFIXED64, SINT32, SINT64
    }

    public enum JavaType {
        INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
    }
}
