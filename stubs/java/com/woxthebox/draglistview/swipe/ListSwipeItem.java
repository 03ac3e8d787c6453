// Stand-in for woxthebox DragListView's ListSwipeItem (not served): the row container of a drag list.
package com.woxthebox.draglistview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ListSwipeItem extends FrameLayout {

    public ListSwipeItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
