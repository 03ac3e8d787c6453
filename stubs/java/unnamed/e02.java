// Stand-in for a Google Mobile Ads internal request listener (obfuscated e02).
package unnamed;

public interface e02 {
}
