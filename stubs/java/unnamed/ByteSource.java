// Stand-in for okio's BufferedSource.
package unnamed;

import java.io.Closeable;
import java.nio.charset.Charset;

public interface ByteSource extends Closeable {
    String readString(Charset charset);
}
