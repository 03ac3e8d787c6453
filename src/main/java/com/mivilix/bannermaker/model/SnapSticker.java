/*
 * Has the same shape as Snap but holds StickerCategoryList items. Gravity and text are set at
 * construction, and only the text has a setter. The stored list is the caller's own reference, not
 * a copy.
 */
package com.mivilix.bannermaker.model;

import java.util.ArrayList;

public class SnapSticker {
    public int mGravity;
    public String mText;
    public ArrayList<StickerCategoryList> backgroundImages;

    public SnapSticker(int gravity, String message, ArrayList<StickerCategoryList> backgourdArray) {
        mGravity = gravity;
        mText = message;
        this.backgroundImages = backgourdArray;
    }


    public ArrayList<StickerCategoryList> getBackgroundImages() {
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
