/*
 * Cipher base whose stream cipher is a CounterStreamCipher built from the key and a starting
 * counter.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class KeyedBlockCipher extends AeadCipherBase {

    public KeyedBlockCipher(byte[] key) throws InvalidKeyException {
        super(key);
    }

    @Override
    public final StreamCipher createCipher(byte[] key, int initialCounter) throws InvalidKeyException {
        return new CounterStreamCipher(key, initialCounter);
    }
}
