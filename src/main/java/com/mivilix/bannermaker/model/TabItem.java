/*
 * Describes one tab: a type code, a label, a selected flag, a relative width and an optional
 * Fragment. It extends ChangeNotifier so that selection changes can be announced. Only setSelected
 * calls notifyChange; the other setters change state without calling it.
 */
package com.mivilix.bannermaker.model;

import androidx.fragment.app.Fragment;

import unnamed.ChangeNotifier;

public class TabItem extends ChangeNotifier {
    public static final float DEFAULT_WIDTH = 1.0f;

    public int type;
    public String name;
    public boolean isSelected;
    public float width = DEFAULT_WIDTH;
    public Fragment fragment;

    /**
     * This constructor leaves fragment null, while the other leaves width at DEFAULT_WIDTH (1.0f).
     * So each tab gets either a custom width or a fragment at creation.
     */
    public TabItem(int type, String name, boolean isSelected, float width) {
        this.type = type;
        this.name = name;
        this.isSelected = isSelected;
        this.width = width;
    }

    public TabItem(int type, String name, boolean isSelected, Fragment fragment) {
        this.type = type;
        this.name = name;
        this.isSelected = isSelected;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
        notifyChange();
    }
}
