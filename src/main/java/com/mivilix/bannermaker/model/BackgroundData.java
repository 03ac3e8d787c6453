/*
 * One background category from the data array of BackgroundApi. It holds the category's id, its
 * name and the list of CategoryList items inside it, all mapped by Gson.
 */
package com.mivilix.bannermaker.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class BackgroundData {

    @Expose
    @SerializedName("category_id")
    public String categoryId;
    /**
     * Stays null when the category_list key is absent, so callers that iterate it must check for
     * null first.
     */
    @Expose
    @SerializedName("category_list")
    public ArrayList<CategoryList> categoryList = null;
    @Expose
    @SerializedName("category_name")
    public String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public ArrayList<CategoryList> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<CategoryList> categoryList) {
        this.categoryList = categoryList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
