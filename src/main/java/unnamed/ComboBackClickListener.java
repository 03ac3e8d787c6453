/*
 * Back-button listener for the combo screen that behaves as BackClickListener does.
 */
package unnamed;

import com.mivilix.bannermaker.activity.bannerlist.ComboListActivity;

public class ComboBackClickListener extends BackClickListener {
    public ComboBackClickListener(ComboListActivity activity) {
        super(activity);
    }
}
