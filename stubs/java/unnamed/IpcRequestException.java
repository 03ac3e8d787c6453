// Stand-in for Play Services' MessengerIpcClient RemoteException (error code and message).
package unnamed;

public class IpcRequestException extends Exception {
    public IpcRequestException(int errorCode, String message) {
        super(message);
    }
}
