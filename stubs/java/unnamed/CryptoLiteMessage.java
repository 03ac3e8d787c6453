// Stand-in for protobuf-lite's GeneratedMessageLite as a Tink copy names it; Method.all() lists MethodToInvoke.
package unnamed;

public class CryptoLiteMessage {
    public static class Method {
        public static MethodToInvoke[] all() {
            return MethodToInvoke.values();
        }
    }
}
