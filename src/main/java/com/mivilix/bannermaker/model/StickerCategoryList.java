/*
 * Describes one sticker entry (thumbnail, id and full image) that Gson fills from the JSON keys
 * named in the @SerializedName annotations, and that can be passed as an Android Parcel.
 * writeToParcel and the Parcel constructor both use the order thumb, id, image, and CREATOR
 * rebuilds instances from that stream.
 */
package com.mivilix.bannermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public  class StickerCategoryList implements Parcelable

{
    /**
     * The JSON key must match this string exactly, spelling included, or Gson leaves the field
     * null.
     */
    @SerializedName(value = "stiker_thumb")
    public String bgThumb;
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "stiker_image")
    public String bgImage;

    public String getBgImage() {
        return bgImage;
    }

    public String getBgThumb() {
        return bgThumb;
    }

    public String getId() {
        return id;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setBgThumb(String bgThumb) {
        this.bgThumb = bgThumb;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return
                "CategoryList{" +
                        "bg_thumb = '" + bgThumb + '\'' +
                        ",id = '" + id + '\'' +
                        ",bg_image = '" + bgImage + '\'' +
                        "}";

    }

    public StickerCategoryList(Parcel in)
    {
        // Reads in the same order that writeToParcel writes. Changing one without the other mixes
        // up the three strings.
        bgThumb = in.readString();
        id = in.readString();
        bgImage = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag)
    {
        dest.writeString(bgThumb);
        dest.writeString(id);
        dest.writeString(bgImage);
    }


    public static final Parcelable.Creator<StickerCategoryList> CREATOR = new Parcelable.Creator<StickerCategoryList>()
    {
        @Override
        public StickerCategoryList createFromParcel(Parcel parcel)
        {
            return new StickerCategoryList(parcel);
        }

        @Override
        public StickerCategoryList[] newArray(int size)
        {
            return new StickerCategoryList[size];
        }
    };
}
