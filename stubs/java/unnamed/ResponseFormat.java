package unnamed;

/** Stand-in for Fast Android Networking's ResponseType, which is not served. */
public enum ResponseFormat {
    JSON_OBJECT
}
