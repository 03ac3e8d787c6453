/*
 * Plain holder for one custom ad's logo, app name, short text, big image and package name, with a
 * getter for each field.
 */
package com.mivilix.bannermaker.appmanage.model;

public class CustomAd {
    public String logo;
    public String appname;
    public String adsshort;
    public String adsBigImage;
    public String packagename;

    public String getLogo() {
        return logo;
    }

    public String getAppname() {
        return appname;
    }

    public String getAdsshort() {
        return adsshort;
    }

    public String getAdsBigImage() {
        return adsBigImage;
    }

    public String getPackagename() {
        return packagename;
    }
}
