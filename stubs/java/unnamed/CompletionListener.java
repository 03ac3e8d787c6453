// Stand-in for Play Services' OnCompleteListener.
package unnamed;

public interface CompletionListener {
    void onComplete(Task task);
}
