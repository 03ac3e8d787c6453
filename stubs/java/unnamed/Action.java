// Stand-in for a library's parameterless action callback (owner unknown).
package unnamed;

public interface Action {
    void perform();
}
