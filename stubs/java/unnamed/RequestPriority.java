// Stand-in for Fast Android Networking's Priority, which is not served.
package unnamed;

public enum RequestPriority {
    MEDIUM
}
