/*
 * Click handler that sets the controller's shared clickState flag, then runs the controller's
 * actionHandler if one is attached.
 */
package unnamed;

import android.view.View;

public final class ApplyClickListener implements View.OnClickListener {

    public final DialogController controller;

    @Override
    public final void onClick(View view) {
        controller.clickState.clicked = true;
        ActionHandler actionHandler = controller.actionHandler;
        // Without a handler, a click only records the flag.
        if(actionHandler != null) {
            actionHandler.handle();
        }
    }

    public ApplyClickListener(DialogController dialogController) {
        controller = dialogController;
    }
}
