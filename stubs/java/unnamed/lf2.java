// Stand-in for a Google Mobile Ads internal response-handler base (obfuscated lf2).
package unnamed;

public class lf2 {
    public lf2(e02 requestListener) {
    }
}
