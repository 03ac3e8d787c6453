// Stand-in for Guava's ListeningScheduledExecutorService as Google Mobile Ads holds it (obfuscated d53).
package unnamed;

public interface d53 {
}
