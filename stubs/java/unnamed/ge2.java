// Stand-in for a Google Mobile Ads internal type (obfuscated ge2) whose d is a settable result.
package unnamed;

public class ge2 {
    public Settable d;

    public interface Settable {
        void a(Object value);
    }
}
