// Stand-in for a Google Mobile Ads internal type (obfuscated ve2).
package unnamed;

public interface ve2 {
}
