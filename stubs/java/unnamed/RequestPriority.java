package unnamed;

/** Stand-in for Fast Android Networking's Priority, which is not served. */
public enum RequestPriority {
    MEDIUM
}
