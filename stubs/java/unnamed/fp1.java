// Stand-in for a Google Mobile Ads internal context type (obfuscated fp1).
package unnamed;

public class fp1 {
}
