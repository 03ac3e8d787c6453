// Stand-in for Tink's ChaCha20Poly1305Base.
package unnamed;

import java.security.InvalidKeyException;

/**
 * Skips Tink's key-length check.
 */
public abstract class AeadCipherBase {
    public AeadCipherBase(byte[] key) throws InvalidKeyException {
    }

    public abstract StreamCipher createCipher(byte[] key, int initialCounter) throws InvalidKeyException;
}
