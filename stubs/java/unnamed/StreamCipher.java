// Stand-in for Tink's ChaCha20 stream-cipher base.
package unnamed;

public interface StreamCipher {
}
