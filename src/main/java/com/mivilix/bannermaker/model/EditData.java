/*
 * Parcelable snapshot of an editing session. It holds a background string, a category id, a
 * loadUserFrame switch, a position, a my_temp string, a list of PosterCo items and two lists of
 * StickerData, one of them named for redo. writeToParcel and the Parcel constructor walk the
 * fields in one fixed order, and each list element is written and read by its own type's CREATOR.
 * A new field must be added at the same position in both methods.
 */
package com.mivilix.bannermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EditData implements Parcelable {

    public String background;
    public int cat_id;
    public boolean loadUserFrame;
    public int position;
    public String my_temp;
    /**
     * The three lists start empty, so a fresh EditData can be appended to at once. A setter, or a
     * parcel round trip of a list that was set to null, can still leave them null.
     */
    public ArrayList<PosterCo> data = new ArrayList<>();
    public ArrayList<StickerData> stickerData = new ArrayList<>();
    public ArrayList<StickerData> redostickerData = new ArrayList<>();

    public EditData() {
    }

    public EditData(Parcel in) {
        background = in.readString();
        cat_id = in.readInt();
        // Booleans travel as a byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        loadUserFrame = in.readByte() != 0;
        position = in.readInt();
        my_temp = in.readString();
        // createTypedArrayList builds a new ArrayList that replaces the empty list from the field
        // initializer. It returns null when a null list was written.
        data = in.createTypedArrayList(PosterCo.CREATOR);
        stickerData = in.createTypedArrayList(StickerData.CREATOR);
        redostickerData = in.createTypedArrayList(StickerData.CREATOR);
    }

    public String getBackground() {
        return background;
    }

    public int getCat_id() {
        return cat_id;
    }

    public ArrayList<PosterCo> getData() {
        return data;
    }

    public String getMy_temp() {
        return my_temp;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Like the other list getters, this returns the stored list itself, so a caller that adds to
     * it changes this EditData.
     */
    public ArrayList<StickerData> getRedostickerData() {
        return redostickerData;
    }

    public ArrayList<StickerData> getStickerData() {
        return stickerData;
    }

    public boolean isLoadUserFrame() {
        return loadUserFrame;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setData(ArrayList<PosterCo> data) {
        this.data = data;
    }

    public void setLoadUserFrame(boolean loadUserFrame) {
        this.loadUserFrame = loadUserFrame;
    }

    public void setMy_temp(String my_temp) {
        this.my_temp = my_temp;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRedostickerData(ArrayList<StickerData> redostickerData) {
        this.redostickerData = redostickerData;
    }

    public void setStickerData(ArrayList<StickerData> stickerData) {
        this.stickerData = stickerData;
    }


    /**
     * Each list is printed through its elements' own toString methods.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EditData{");
        sb.append("background='").append(background).append('\'');
        sb.append(", cat_id=").append(cat_id);
        sb.append(", loadUserFrame=").append(loadUserFrame);
        sb.append(", position=").append(position);
        sb.append(", my_temp='").append(my_temp).append('\'');
        sb.append(", data=").append(data);
        sb.append(", stickerData=").append(stickerData);
        sb.append(", redostickerData=").append(redostickerData);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. PosterCo and StickerData items are written by their own
     * writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeString(background);
        parcel.writeInt(cat_id);
        parcel.writeByte((byte) (loadUserFrame ? 1 : 0));
        parcel.writeInt(position);
        parcel.writeString(my_temp);
        parcel.writeTypedList(data);
        parcel.writeTypedList(stickerData);
        parcel.writeTypedList(redostickerData);
    }

    public static final Creator<EditData> CREATOR = new Creator<EditData>() {
        @Override
        public EditData createFromParcel(Parcel in) {
            return new EditData(in);
        }

        @Override
        public EditData[] newArray(int size) {
            return new EditData[size];
        }
    };
}
