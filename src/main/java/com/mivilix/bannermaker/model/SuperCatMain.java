/*
 * Reply body of the supercategories call, with SuperCatList entries in data.
 */
package com.mivilix.bannermaker.model;

import java.util.ArrayList;

public class SuperCatMain {
    public ArrayList<SuperCatList> data;

    public ArrayList<SuperCatList> getData() {
        return data;
    }
}
