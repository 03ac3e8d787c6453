// Stand-in for com.qintong.library.InsLoadingView (not served): a spinning loading indicator.
package com.qintong.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class InsLoadingView extends ProgressBar {
    public InsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
