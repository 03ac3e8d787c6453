/*
 * Holds a generic list of items of type T together with an UndoBackground, and declares both
 * Serializable and Parcelable.
 */
package com.mivilix.bannermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class StickerData <T> implements Serializable,Parcelable {

    /**
     * The caller chooses the element type T. For Java serialization to succeed, the list's
     * elements and the background must be serializable too.
     */
    public ArrayList<T> changeJsonData;
    public UndoBackground background;


    /**
     * Leaves both fields null until the setters are called.
     */
    public StickerData() {

    }



    public ArrayList<T> getChangeJsonData() {
        return changeJsonData;
    }

    public void setChangeJsonData(ArrayList<T> changeJsonData) {
        this.changeJsonData = changeJsonData;
    }

    public UndoBackground getBackground() {
        return background;
    }

    public void setBackground(UndoBackground background) {
        this.background = background;
    }

    public StickerData(Parcel in) {
    }

    public static final Parcelable.Creator<StickerData> CREATOR = new Parcelable.Creator<StickerData>() {
        @Override
        public StickerData createFromParcel(Parcel in) {
            return new StickerData(in);
        }

        @Override
        public StickerData[] newArray(int size) {
            return new StickerData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
