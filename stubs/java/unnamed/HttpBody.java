// Stand-in for OkHttp 4's RequestBody and its companion factory.
package unnamed;

import java.io.File;

public abstract class HttpBody {
    public static HttpBody create(ContentType contentType, File file) {
        return null;
    }

    public static class Companion {
        public static HttpBody create(String content, ContentType contentType) {
            return null;
        }
    }
}
