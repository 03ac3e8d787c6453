// Stand-in for OkHttp 4's internal Util (checkDuration, readBomAsCharset).
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public class HttpUtils {
    public static int checkDuration(String name, long duration, TimeUnit unit) {
        return (int) unit.toMillis(duration);
    }

    public static Charset detectCharset(ByteSource source, Charset fallback) {
        return fallback;
    }
}
