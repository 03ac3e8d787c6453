// Stand-in for protobuf-lite's WireFormat.JavaType (obfuscated qi3).
package unnamed;

public enum qi3 {
    INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
