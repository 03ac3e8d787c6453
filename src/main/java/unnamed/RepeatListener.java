package unnamed;

import android.view.View;

public class RepeatListener extends RepeatTouchListener {

    public RepeatListener(int initialInterval, int repeatInterval, View.OnClickListener clickListener) {
        super(initialInterval, repeatInterval, clickListener);
    }
}
