// Stand-in for a Google Mobile Ads internal type (obfuscated vb2) built from a zm1.
package unnamed;

public class vb2 {
    public vb2(zm1 value) {
    }
}
