// Stand-in for a dialog helper's controller (owner unknown) with its click state and action handler.
package unnamed;

public class DialogController {
    public ClickState clickState;
    public ActionHandler actionHandler;

    public static class ClickState {
        public boolean clicked;
    }
}
