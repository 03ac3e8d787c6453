/*
 * Back-click handling for SelectTempActivity, all inherited from BackClickListener.
 */
package unnamed;

import com.mivilix.bannermaker.activity.selectTemp.SelectTempActivity;

public class SelectTempBackListener extends BackClickListener {
    public SelectTempBackListener(SelectTempActivity activity) {
        super(activity);
    }
}
