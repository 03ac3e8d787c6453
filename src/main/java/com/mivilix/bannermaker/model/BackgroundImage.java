/*
 * Parcelable background image entry with an int id, a category name, and thumbnail and full image
 * URL strings. MainBG groups a list of these per category. writeToParcel and the Parcel
 * constructor both use the order id, category_name, thumb_url, image_url.
 */
package com.mivilix.bannermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BackgroundImage implements Parcelable {

    public int id;
    public String category_name;
    public String thumb_url;
    public String image_url;

    /**
     * The argument order here is id, thumb_url, image_url, category_name, which differs from the
     * parcel order. Because the last three arguments are all Strings, a call that swaps them still
     * compiles.
     */
    public BackgroundImage(int id, String thumb_url, String image_url, String category_name) {
        this.id = id;
        this.thumb_url = thumb_url;
        this.image_url = image_url;
        this.category_name = category_name;
    }

    /**
     * Must read in the order writeToParcel writes. A mismatch would silently put URL text into
     * category_name, with no error at run time.
     */
    public BackgroundImage(Parcel in) {
        id = in.readInt();
        category_name = in.readString();
        thumb_url = in.readString();
        image_url = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a BackgroundImage from a
     * Parcel or Bundle.
     */
    public static final Creator<BackgroundImage> CREATOR = new Creator<BackgroundImage>() {
        @Override
        public BackgroundImage createFromParcel(Parcel in) {
            return new BackgroundImage(in);
        }

        @Override
        public BackgroundImage[] newArray(int size) {
            return new BackgroundImage[size];
        }
    };

    public String getCategory_name() {
        return category_name;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(category_name);
        parcel.writeString(thumb_url);
        parcel.writeString(image_url);
    }
}
