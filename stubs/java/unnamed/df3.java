// Stand-in for protobuf-lite's GeneratedMessageLite (obfuscated df3), whose e.a() lists MethodToInvoke.
package unnamed;

public class df3 {
    public static class e {
        public static MethodToInvoke[] a() {
            return MethodToInvoke.values();
        }
    }
}
