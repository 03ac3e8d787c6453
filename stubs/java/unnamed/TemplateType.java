// Stand-in for protobuf-lite's GeneratedMessageLite; TemplateKind.values() lists MethodToInvoke.
package unnamed;

public class TemplateType {
    public static class TemplateKind {
        public static MethodToInvoke[] values() {
            return MethodToInvoke.values();
        }
    }
}
