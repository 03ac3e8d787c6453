// Stand-in for protobuf-lite's GeneratedMessageLite; MethodKind.values() lists MethodToInvoke.
package unnamed;

public class LiteMessage {
    public static class MethodKind {
        public static MethodToInvoke[] values() {
            return MethodToInvoke.values();
        }
    }
}
