// Stand-in for Fast Android Networking's ANRequest (a string-body POST answered as JSON), which is not served.
package unnamed;

public class ApiRequest {

    public String url;
    public String body;
    public ResponseFormat responseType;
    public JsonResponseListener jsonResponseListener;

    public ApiRequest(PostBuilder builder) {
        this.url = builder.url;
        this.body = builder.body;
    }

    public static class PostBuilder<T> {
        public String url;
        public String body;
        public Object tag;
        public RequestPriority priority;

        public PostBuilder(String url) {
            this.url = url;
        }
    }
}
