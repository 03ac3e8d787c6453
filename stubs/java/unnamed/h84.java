// Stand-in for Play Services' AIDL stub base (obfuscated h84).
package unnamed;

public class h84 {
    public h84(String descriptor) {
    }
}
