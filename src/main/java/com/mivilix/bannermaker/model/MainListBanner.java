/*
 * Reply body of the mainbanners and combos calls, with entries in data.
 */
package com.mivilix.bannermaker.model;

import java.util.ArrayList;

public class MainListBanner {
    public ArrayList<PosterThumbFull> data;

    public ArrayList<PosterThumbFull> getData() {
        return data;
    }
}
