// Stand-in for a Google Mobile Ads internal type (obfuscated py2).
package unnamed;

public interface py2 {
}
