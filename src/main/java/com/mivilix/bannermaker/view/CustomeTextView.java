/*
 * Text view that sets its typeface to the rubik_medium font from the app's font assets, loading it
 * once and sharing it through the TypefaceCache map keyed by file name.
 */
package com.mivilix.bannermaker.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.TypefaceCache;

public class CustomeTextView extends TextView {
    public CustomeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Typeface myTypeface = TypefaceCache.typefaces.get("rubik_medium.ttf");
        if (myTypeface == null) {
            try {
                myTypeface = Typeface.createFromAsset(context.getAssets(), "font/rubik_medium.ttf");
                TypefaceCache.typefaces.put("rubik_medium.ttf", myTypeface);
            } catch (Exception e) {
                // Nothing is cached on failure, so each later view tries the asset again.
                myTypeface = null;
            }
        }
        setTypeface(myTypeface);
    }
}
