/*
 * Holds the full set of background categories as a list of MainBG, each with its own images.
 */
package com.mivilix.bannermaker.model;

import java.util.ArrayList;

public class PosterBG {
    public ArrayList<MainBG> thumbnail_bg;

    public ArrayList<MainBG> getThumbnail_bg() {
        return thumbnail_bg;
    }

    public void setThumbnail_bg(ArrayList<MainBG> thumbnail_bg) {
        this.thumbnail_bg = thumbnail_bg;
    }
}
