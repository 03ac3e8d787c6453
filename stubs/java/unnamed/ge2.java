// Stand-in for a Google Mobile Ads internal type (obfuscated ge2) with a settable result.
package unnamed;

public class ge2 {
    public Settable result;

    public interface Settable {
        void set(Object value);
    }
}
