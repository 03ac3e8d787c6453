/*
 * Reply body of the posters call: a list of categories, each with its id, name and PosterThumbFull
 * list. With no SerializedName annotations, Gson matches the JSON keys to the field names exactly.
 */
package com.mivilix.bannermaker.model;

import java.util.ArrayList;

public class PosterWithList {
    public ArrayList<PosterCategory> data;

    public ArrayList<PosterCategory> getData() {
        return data;
    }

    public static class PosterCategory {
        public String cat_id;
        public String cat_name;
        public ArrayList<PosterThumbFull> poster_list;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public ArrayList<PosterThumbFull> getPoster_list() {
            return poster_list;
        }
    }
}
