// Stand-in for OkHttp 4's RequestBody and its companion factory.
package unnamed;

import okhttp3.MediaType;

import java.io.File;

public abstract class HttpBody {
    public static HttpBody create(MediaType contentType, File file) {
        return null;
    }

    public static class Companion {
        public static HttpBody create(String content, MediaType contentType) {
            return null;
        }
    }
}
