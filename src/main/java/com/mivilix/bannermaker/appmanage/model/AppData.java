package com.mivilix.bannermaker.appmanage.model;

/**
 * Ad settings of the app: isactive picks the network ("1" AdMob, "2" Facebook, "3" none, "4" house ads).
 */
public class AppData {
    public String isactive;
    public String admobnative;
    public String fbnative;

    public String getIsactive() {
        return isactive;
    }

    public String getAdmobnative() {
        return admobnative;
    }

    public String getFbnative() {
        return fbnative;
    }
}
