// Stand-in for Play Services' MessengerIpcClient request.
package unnamed;

public abstract class IpcRequest {
    public int requestId;

    public abstract void fail(IpcRequestException e);
}
