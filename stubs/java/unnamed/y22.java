// Stand-in for a Google Mobile Ads internal type (obfuscated y22) a component hands out.
package unnamed;

public class y22 {
}
