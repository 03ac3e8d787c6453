// Stand-in for OkHttp 4's internal Util.readBomAsCharset over the ByteSource stand-in.
package unnamed;

import java.nio.charset.Charset;

public class HttpUtils {
    public static Charset detectCharset(ByteSource source, Charset fallback) {
        return fallback;
    }
}
