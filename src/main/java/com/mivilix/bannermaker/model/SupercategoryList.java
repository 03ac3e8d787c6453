/*
 * Holds one supercategory entry (category id and name, s_id, ratio, thumbnail and size) as strings
 * that Gson parses and that can be passed between Android components as a Parcel. The @Expose
 * marks matter only when the Gson instance is built to skip unmarked fields. writeToParcel and the
 * Parcel constructor must agree on field order, and CREATOR is the hook the framework uses to
 * rebuild instances.
 */
package com.mivilix.bannermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupercategoryList implements Parcelable {
    @Expose
    @SerializedName(value = "cat_id")
    public String catId;
    @Expose
    @SerializedName(value = "cat_name")
    public String catName;
    @Expose
    @SerializedName(value = "s_id")
    public String sId;
    @Expose
    @SerializedName(value = "ratio")
    public String ratio;
    @Expose
    @SerializedName(value = "cat_thumb")
    public String catThumb;
    @Expose
    @SerializedName(value = "size")
    public String size;



    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatThumb() {
        return catThumb;
    }

    public String getRatio() {
        return ratio;
    }

    public String getSId() {
        return sId;
    }

    public String getSize() {
        return size;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCatThumb(String catThumb) {
        this.catThumb = catThumb;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // The write order is catId, catName, catThumb, sId, size, ratio, which is not the
        // declaration order, and the Parcel constructor reads the same sequence. Because all six
        // fields are strings, a mismatch would not fail; it would silently swap values.
        dest.writeString(catId);
        dest.writeString(catName);
        dest.writeString(catThumb);
        dest.writeString(sId);
        dest.writeString(size);
        dest.writeString(ratio);

    }

    public SupercategoryList(Parcel in)
    {
        catId = in.readString();
        catName = in.readString();
        catThumb = in.readString();
        sId = in.readString();
        size = in.readString();
        ratio = in.readString();
    }

    /**
     * Leaves every field null. Gson and other callers can use it; otherwise the Parcel constructor
     * would be the only one.
     */
    public SupercategoryList()
    {

    }

    public static final Parcelable.Creator<SupercategoryList> CREATOR = new Parcelable.Creator<SupercategoryList>()
    {
        @Override
        public SupercategoryList createFromParcel(Parcel parcel)
        {
            return new SupercategoryList(parcel);
        }

        @Override
        public SupercategoryList[] newArray(int size)
        {
            return new SupercategoryList[size];
        }
    };
}
