/*
 * Reply body of the poster call, with PosterCo entries in data.
 */
package com.mivilix.bannermaker.model;

import java.util.ArrayList;

public class PosterInfo {
    public ArrayList<PosterCo> data;

    public ArrayList<PosterCo> getData() {
        return data;
    }
}
