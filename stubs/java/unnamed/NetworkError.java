// Stand-in for Fast Android Networking's ANError, which is not served: the HTTP status (0 if none) and reply body.
package unnamed;

public class NetworkError extends Exception {

    public int errorCode;
    public String errorBody;

    public NetworkError(int errorCode, String errorBody, Throwable cause) {
        super(errorCode == 0 ? String.valueOf(cause) : "HTTP " + errorCode, cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }
}
