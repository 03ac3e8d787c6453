/*
 * Carries one poster thumbnail record (ids, thumbnail path, ratio, size text and main flags) and
 * lets Android pass it between components as a Parcel. writeToParcel and the Parcel constructor
 * move the eight fields in one fixed order, and CREATOR is how the framework rebuilds instances
 * from that stream. The getters and setters only read and write the public fields, so callers may
 * also use the fields directly.
 */
package com.mivilix.bannermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PosterThumbFull implements Parcelable {
    public int post_id;
    public String post_thumb;
    public String ratio;
    public String size_text;
    public int cat_id;
    public String is_main;
    public String is_main_thumb;
    public int link_id;

    @Override
    public int describeContents() {
        // Zero declares that the flattened data holds no file descriptors.
        return 0;
    }

    public int getCat_id() {
        return cat_id;
    }

    public String getIs_main() {
        return is_main;
    }

    public String getIs_main_thumb() {
        return is_main_thumb;
    }

    public int getLink_id() {
        return link_id;
    }

    public int getPost_id() {
        return post_id;
    }

    public String getPost_thumb() {
        return post_thumb;
    }

    public String getRatio() {
        return ratio;
    }

    public String getSize_text() {
        return size_text;
    }

    public void setCat_id(int cat_id)
    {
        this.cat_id = cat_id;
    }

    public void setIs_main(String is_main)
    {
        this.is_main = is_main;
    }

    public void setIs_main_thumb(String is_main_thumb)
    {
        this.is_main_thumb = is_main_thumb;
    }

    public void setLink_id(int link_id)
    {
        this.link_id = link_id;
    }

    public void setPost_id(int post_id)
    {
        this.post_id = post_id;
    }

    public void setPost_thumb(String post_thumb)
    {
        this.post_thumb = post_thumb;
    }

    public void setRatio(String ratio)
    {
        this.ratio = ratio;
    }

    public void setSize_text(String size_text)
    {
        this.size_text = size_text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag)
    {
        // The write order here, with size_text last after link_id, differs from the field
        // declaration order. The Parcel constructor must read in exactly this order, or values
        // shift into the wrong fields and int and String reads mismatch.
        dest.writeInt(post_id);
        dest.writeString(post_thumb);
        dest.writeString(ratio);
        dest.writeInt(cat_id);
        dest.writeString(is_main);
        dest.writeString(is_main_thumb);
        dest.writeInt(link_id);
        dest.writeString(size_text);
    }

    public PosterThumbFull(Parcel in)
    {
        post_id = in.readInt();
        post_thumb = in.readString();
        ratio = in.readString();
        cat_id = in.readInt();
        is_main = in.readString();
        is_main_thumb = in.readString();
        link_id = in.readInt();
        size_text = in.readString();

    }
    /**
     * Leaves the ints at 0 and the strings null. It is needed alongside the Parcel constructor,
     * because declaring any constructor removes Java's implicit default one.
     */
    public PosterThumbFull()
    {

    }
    public static final Parcelable.Creator<PosterThumbFull> CREATOR = new Parcelable.Creator<PosterThumbFull>()
    {
        @Override
        public PosterThumbFull createFromParcel(Parcel parcel)
        {
            return new PosterThumbFull(parcel);
        }

        @Override
        public PosterThumbFull[] newArray(int size)
        {
            return new PosterThumbFull[size];
        }
    };
}
