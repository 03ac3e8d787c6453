/*
 * Gson model for the data object of an ad-management response, holding the main app list and the
 * custom ad list.
 */
package com.mivilix.bannermaker.appmanage.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllData {
    /**
     * Stays null when the JSON has no "main" key, so callers of getMain must check for null.
     */
    @Expose
    @SerializedName("main")
    public ArrayList<AppData> main = null;
    @Expose
    @SerializedName("customAds")
    public ArrayList<CustomAd> customAds = null;

    public ArrayList<CustomAd> getCustomAds() {
        return customAds;
    }

    public ArrayList<AppData> getMain() {
        return main;
    }

    public void setCustomAds(ArrayList<CustomAd> customAds) {
        this.customAds = customAds;
    }

    public void setMain(ArrayList<AppData> main) {
        this.main = main;
    }


}
