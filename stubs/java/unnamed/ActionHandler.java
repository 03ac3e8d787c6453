// Stand-in for a dialog helper's action callback (owner unknown).
package unnamed;

public interface ActionHandler {
    void handle();
}
