// Stand-in for Play Services' TaskCompletionSource holders of the IID and messaging runnables.
package unnamed;

public class TaskResultHolder {
    public Completion task;
    public Completion source;

    public interface Completion {
        void setResult(Object result);

        void setException(Exception e);
    }
}
