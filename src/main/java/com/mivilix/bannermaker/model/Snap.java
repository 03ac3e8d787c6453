/*
 * Bundles a gravity value, a text label and a list of CategoryList items. The constructor stores
 * the caller's list reference rather than a copy, so later edits to that list show through
 * getBackgroundImages.
 */
package com.mivilix.bannermaker.model;

import java.util.ArrayList;

public class Snap {
    public int mGravity;
    public String mText;
    public ArrayList<CategoryList> backgroundImages;

    public Snap(int gravity, String message,ArrayList<CategoryList> backgourdArray) {
        mGravity = gravity;
        mText = message;

        this.backgroundImages = backgourdArray;
    }


    public ArrayList<CategoryList> getBackgroundImages() {
        return backgroundImages;

    }

    public int getGravity() {
        return mGravity;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
