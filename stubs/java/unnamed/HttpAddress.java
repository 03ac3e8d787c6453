// Stand-in for OkHttp's HttpUrl and its Builder.
package unnamed;

public abstract class HttpAddress {
    public static HttpAddress get(String url) {
        return null;
    }

    public abstract Builder newBuilder();

    public abstract static class Builder {
        public abstract Builder addQueryParameter(String name, String value);

        public abstract HttpAddress build();
    }
}
