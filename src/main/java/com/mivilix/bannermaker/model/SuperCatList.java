/*
 * Maps one JSON category object read by Gson. It holds an id, a name and the nested
 * supercategory_list entries as SupercategoryList objects.
 */
package com.mivilix.bannermaker.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuperCatList {
    @Expose
    @SerializedName(value = "cat_id")
    public String catId;
    @Expose
    @SerializedName(value = "cat_name")
    public String catName;
    /**
     * Stays null, not empty, when the JSON has no supercategory_list key, so callers of
     * getSupercategoryList must check for null.
     */
    @Expose
    @SerializedName(value = "supercategory_list")
    public ArrayList<SupercategoryList> supercategoryList = null;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public ArrayList<SupercategoryList> getSupercategoryList() {
        return supercategoryList;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setSupercategoryList(ArrayList<SupercategoryList> supercategoryList) {
        this.supercategoryList = supercategoryList;
    }
}
