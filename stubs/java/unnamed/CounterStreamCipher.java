// Stand-in for Tink's ChaCha20 with an initial counter.
package unnamed;

import java.security.InvalidKeyException;

public class CounterStreamCipher implements StreamCipher {
    public CounterStreamCipher(byte[] key, int initialCounter) throws InvalidKeyException {
    }
}
