// Stand-in for Firebase sessions' session generator state.
package unnamed;

public class SessionState {
    public SessionState(String installationId, TimeSource timeSource, SessionSettings settings) {
    }
}
