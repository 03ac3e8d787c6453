// Stand-in for OkHttp's Response.
package unnamed;

public class HttpResponse {
    public int code;
    public HttpResponseBody body;
    public Object headers;
}
