// Stand-in for OkHttp's Call.
package unnamed;

public interface HttpCall {
    HttpResponse execute();
}
