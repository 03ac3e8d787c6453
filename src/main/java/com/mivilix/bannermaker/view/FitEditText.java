package com.mivilix.bannermaker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the add-text dialog.
 */
public class FitEditText extends AppCompatEditText {

    public FitEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
