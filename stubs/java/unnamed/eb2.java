// Stand-in for a Google Mobile Ads internal type (obfuscated eb2) a component hands out.
package unnamed;

public class eb2 {
}
