// Stand-in for OkHttp 4's OkHttpClient as the multipart copy names it.
package unnamed;

public class HttpClient {
    public HttpClient() {
    }

    public HttpClient(Builder builder) {
    }

    public Builder newBuilder() {
        return new Builder();
    }

    public HttpCall newCall(HttpRequest request) {
        return null;
    }

    public static class Builder {
        public int callTimeout;
    }
}
