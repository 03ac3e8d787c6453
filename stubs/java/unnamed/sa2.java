// Stand-in for a Google Mobile Ads internal type (obfuscated sa2) a component hands out.
package unnamed;

public class sa2 {
}
