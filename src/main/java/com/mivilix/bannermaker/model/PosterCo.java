/*
 * Holds one template's full layout: post id, background image, ratio, and lists of text and
 * sticker layers. It passes between components as a Parcelable, and the two lists are nested
 * through the Text_info and Sticker_info CREATORs.
 */
package com.mivilix.bannermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PosterCo implements Parcelable {
    public static final Creator<PosterCo> CREATOR = new Creator<PosterCo>() {
        @Override
        public PosterCo createFromParcel(Parcel in) {
            return new PosterCo(in);
        }

        @Override
        public PosterCo[] newArray(int size) {
            return new PosterCo[size];
        }
    };
    public String post_id;
    public String back_image;
    public String ratio;
    public ArrayList<Text_info> text_info;
    public ArrayList<Sticker_info> sticker_info;

    public PosterCo() {
    }

    /**
     * Must mirror writeToParcel field for field: three strings, then the text list, then the
     * sticker list. A list written as null comes back as null from createTypedArrayList, so both
     * lists can be null after unparcelling.
     */
    public PosterCo(Parcel parcel) {
        this.post_id = parcel.readString();
        this.back_image = parcel.readString();
        this.ratio = parcel.readString();
        this.text_info = parcel.createTypedArrayList(Text_info.CREATOR);
        this.sticker_info = parcel.createTypedArrayList(Sticker_info.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.post_id);
        parcel.writeString(this.back_image);
        parcel.writeString(this.ratio);
        // The typed lists are written last and in this order, so any new field has to go in the
        // same position in the parcel constructor.
        parcel.writeTypedList(this.text_info);
        parcel.writeTypedList(this.sticker_info);
    }

    public String getPost_id() {
        return post_id;
    }

    public String getBack_image() {
        return back_image;
    }

    public String getRatio() {
        return ratio;
    }

    public ArrayList<Text_info> getText_info() {
        return text_info;
    }

    public ArrayList<Sticker_info> getSticker_info() {
        return sticker_info;
    }
}
