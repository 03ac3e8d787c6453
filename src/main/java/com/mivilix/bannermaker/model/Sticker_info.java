/*
 * Holds one sticker layer of a template: image, position, size, rotation, stacking order, colour,
 * hue and lock flag. It is Parcelable so it can travel inside PosterCo's sticker list, and it has
 * a getter per field plus one setter.
 */
package com.mivilix.bannermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Sticker_info implements Parcelable {
    /**
     * Android looks this CREATOR up by name, including when PosterCo rebuilds its typed sticker
     * list.
     */
    public static final Creator<Sticker_info> CREATOR = new Creator<Sticker_info>() {
        @Override
        public Sticker_info createFromParcel(Parcel in) {
            return new Sticker_info(in);
        }

        @Override
        public Sticker_info[] newArray(int size) {
            return new Sticker_info[size];
        }
    };
    /**
     * All ten values are strings, including position, size and rotation, so any numeric use needs
     * parsing. A null value stays null through the parcel.
     */
    public String st_image;
    public String st_x_pos;
    public String st_y_pos;
    public String st_width;
    public String st_height;
    public String st_rotation;
    public String st_order;
    public String st_color;
    public String st_hue;
    public String lockUnlock;

    public Sticker_info() {
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them. A new field has to be
     * added at the same place in both methods, or every later field shifts by one.
     */
    public Sticker_info(Parcel parcel) {
        this.st_image = parcel.readString();
        this.st_x_pos = parcel.readString();
        this.st_y_pos = parcel.readString();
        this.st_width = parcel.readString();
        this.st_height = parcel.readString();
        this.st_rotation = parcel.readString();
        this.st_order = parcel.readString();
        this.st_color = parcel.readString();
        this.st_hue = parcel.readString();
        this.lockUnlock = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.st_image);
        parcel.writeString(this.st_x_pos);
        parcel.writeString(this.st_y_pos);
        parcel.writeString(this.st_width);
        parcel.writeString(this.st_height);
        parcel.writeString(this.st_rotation);
        parcel.writeString(this.st_order);
        parcel.writeString(this.st_color);
        parcel.writeString(this.st_hue);
        parcel.writeString(this.lockUnlock);
    }

    public String getSt_image() {
        return st_image;
    }

    /**
     * The only setter. The other fields are public and are written directly or by the parcel
     * constructor.
     */
    public void setSt_image(String st_image) {
        this.st_image = st_image;
    }

    public String getSt_x_pos() {
        return st_x_pos;
    }

    public String getSt_y_pos() {
        return st_y_pos;
    }

    public String getSt_width() {
        return st_width;
    }

    public String getSt_height() {
        return st_height;
    }

    public String getSt_rotation() {
        return st_rotation;
    }

    public String getSt_order() {
        return st_order;
    }

    public String getSt_color() {
        return st_color;
    }

    public String getSt_hue() {
        return st_hue;
    }

    public String getLockUnlock() {
        return lockUnlock;
    }
}
