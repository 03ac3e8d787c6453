/*
 * Holds one background entry that can move between Android components as a Parcelable. Gson fills
 * the fields from the bg_thumb, id and bg_image JSON keys.
 */
package com.mivilix.bannermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One background of a category: thumbnail and full image paths.
 */
public class CategoryList implements Parcelable {
    @SerializedName("bg_thumb")
    public String bgThumb;
    @SerializedName("id")
    public String id;
    @SerializedName("bg_image")
    public String bgImage;

    /**
     * Reads the three strings in the same order writeToParcel writes them: thumb, id, image.
     * Changing the order in one place but not the other silently swaps the fields.
     */
    public CategoryList(Parcel in) {
        bgThumb = in.readString();
        id = in.readString();
        bgImage = in.readString();
    }

    public String getBgThumb() {
        return bgThumb;
    }

    public String getBgImage() {
        return bgImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bgThumb);
        dest.writeString(id);
        dest.writeString(bgImage);
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances. newArray only allocates an
     * empty array.
     */
    public static final Creator<CategoryList> CREATOR = new Creator<CategoryList>() {
        @Override
        public CategoryList createFromParcel(Parcel in) {
            return new CategoryList(in);
        }

        @Override
        public CategoryList[] newArray(int size) {
            return new CategoryList[size];
        }
    };
}
