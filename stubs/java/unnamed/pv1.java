// Stand-in for a Google Mobile Ads internal component base (obfuscated pv1).
package unnamed;

public abstract class pv1 {
}
