package com.mivilix.bannermaker.appmanage.model;

import java.util.ArrayList;

import unnamed.td5;
import unnamed.vd5;

/**
 * Both lists start null and stay null unless set, so the getters can return null rather than an
 * empty list.
 */
public class AllData {
    @td5
    @vd5("main")
    public ArrayList<AppData> main = null;
    @td5
    @vd5("customAds")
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
