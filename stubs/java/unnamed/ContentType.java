// Stand-in for OkHttp's MediaType.
package unnamed;

public class ContentType {
    public static ContentType parse(String value) {
        return null;
    }
}
