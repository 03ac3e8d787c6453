/*
 * Same tool item built on the view_item_tool_landscap layout: it reads the IconToolView attributes
 * for icon and title, exposes the child views as fields, and keeps the default measurement instead
 * of forcing a square.
 */
package com.mivilix.bannermaker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivilix.bannermaker.R;


public class IconToolViewLandscap extends ConstraintLayout {
    public ImageView iconView;
    public LinearLayout rootView;
    public TextView titleView;

    public int iconResId;
    public String title;

    public IconToolViewLandscap(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        final View root = inflate(context, R.layout.view_item_tool_landscap, this);

        iconView = root.findViewById(R.id.img);
        rootView = root.findViewById(R.id.rootView);
        titleView = root.findViewById(R.id.tv);

        // Shares the IconToolView styleable, so indices 1 and 2 match the same icon and title
        // attributes.
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.IconToolView);
        if (typedArray != null) {
            try {
                iconResId = typedArray.getResourceId(1, 0);
                title = typedArray.getString(2);
            } finally {
                typedArray.recycle();
            }
        }
        titleView.setText(title);
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
        }
    }

    /**
     * Returns the text as currently shown, which can differ from the title field if the text view
     * was changed later.
     */
    public String getTitleItem() {
        return titleView.getText().toString();
    }
}
