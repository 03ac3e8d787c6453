// Stand-in for Fast Android Networking's ResponseType, which is not served.
package unnamed;

public enum ResponseFormat {
    JSON_OBJECT
}
