// Stand-in for protobuf-lite's GeneratedMessageLite; Kind.allValues() lists MethodToInvoke.
package unnamed;

public class TemplateKind {
    public static class Kind {
        public static MethodToInvoke[] allValues() {
            return MethodToInvoke.values();
        }
    }
}
