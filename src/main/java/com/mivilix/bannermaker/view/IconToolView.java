/*
 * Tool item that inflates the view_item_tool layout into itself, fills its icon and title from the
 * IconToolView XML attributes, and exposes the child views as public fields. Outside portrait
 * orientation it measures itself as a square whose side is the height given by the parent.
 */
package com.mivilix.bannermaker.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivilix.bannermaker.R;


public class IconToolView extends ConstraintLayout {
    public ImageView iconView;
    public LinearLayout rootView;
    public TextView titleView;

    public int iconResId;
    public String title;

    public IconToolView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        final View root = inflate(context, R.layout.view_item_tool, this);

        iconView = root.findViewById(R.id.img);
        rootView = root.findViewById(R.id.rootView);
        titleView = root.findViewById(R.id.tv);

        // Indices 1 and 2 are positions in the IconToolView styleable array; a missing icon leaves
        // iconResId at 0 and a missing title leaves it null.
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
        // 0 means no icon was given, so the layout's own image is kept.
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
        }
    }

    public String getTitleItem() {
        return titleView.getText().toString();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // outside portrait the item is a square sized by the height
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        // Children were measured with the height spec in both directions; a height of 120 px then
        // gives 120 × 120 whatever width was offered.
        int size = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(size, size);
    }
}
