// Stand-in for OkHttp's Request and its Builder.
package unnamed;

import okhttp3.HttpUrl;

/**
 * Setters ignore arguments; build returns null, unlike OkHttp.
 */
public class HttpRequest {
    public static class Builder {
        public HttpUrl url;

        public Builder cacheControl(CachePolicy cachePolicy) {
            return this;
        }

        public Builder header(String name, String value) {
            return this;
        }

        public Builder method(String method, HttpBody body) {
            return this;
        }

        public HttpRequest build() {
            return null;
        }
    }
}
