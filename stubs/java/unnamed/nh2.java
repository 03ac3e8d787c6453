// Stand-in for a Google Mobile Ads internal type (obfuscated nh2).
package unnamed;

public interface nh2 {
}
