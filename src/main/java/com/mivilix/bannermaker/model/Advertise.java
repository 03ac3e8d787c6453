/*
 * Gson-mapped response models: Advertise carries twelve string settings and one int flag read from
 * JSON, and the nested classes describe sticker and background category payloads. Sticker wraps a
 * list of ThumbnailSticker groups, and each group holds StickerCategoryList items. Thumbnail
 * groups hold CategoryList items instead. Both group classes are Parcelable, so the constructor
 * that reads a Parcel and writeToParcel must handle the same fields in the same order: the typed
 * list first, then the category name, then the category id. The item types supply their own
 * CREATOR objects, which the group constructors use to rebuild each list element.
 */
package com.mivilix.bannermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Advertise {
    @Expose
    @SerializedName("admob_banner")
    public String admobBanner;
    /**
     * The annotation value must match the key exactly as the payload spells it, for example
     * admob_intertial. Renaming the Java field is harmless, but editing the annotation text stops
     * Gson from matching the key.
     */
    @Expose
    @SerializedName("admob_intertial")
    public String admobIntertial;
    @Expose
    @SerializedName("admob_native")
    public String admobNative;
    @Expose
    @SerializedName("admob_reward")
    public String admobReward;
    @Expose
    @SerializedName("facebook_banner")
    public String facebookBanner;
    @Expose
    @SerializedName("facebook_intertial")
    public String facebookIntertial;
    @Expose
    @SerializedName("facebook_native")
    public String facebookNative;
    @Expose
    @SerializedName("facebook_small")
    public String facebookSmall;
    /**
     * flag is a primitive int, so a missing or null flag key leaves it at 0. The String fields
     * stay null in the same case.
     */
    @Expose
    @SerializedName("flag")
    public int flag;
    /**
     * isAppUpdate and isShutDown are Strings rather than booleans, so callers must compare their
     * text instead of testing a flag.
     */
    @Expose
    @SerializedName("isAppUpdate")
    public String isAppUpdate;
    @Expose
    @SerializedName("isShutDown")
    public String isShutDown;
    @Expose
    @SerializedName("newAppLink")
    public String newAppLink;
    @Expose
    @SerializedName("notifyUpdate")
    public String notifyUpdate;



    /**
     * These accessors only return or replace the public fields. Since the fields are public too,
     * Gson and callers can bypass them, and no getter validates a value or substitutes a default
     * for null.
     */
    public String getAdmobBanner() {
        return admobBanner;
    }

    public String getAdmobIntertial() {
        return admobIntertial;
    }

    public String getAdmobNative() {
        return admobNative;
    }

    public String getAdmobReward() {
        return admobReward;
    }

    public String getFacebookBanner() {
        return facebookBanner;
    }

    public String getFacebookIntertial() {
        return facebookIntertial;
    }

    public String getFacebookNative() {
        return facebookNative;
    }

    public String getFacebookSmall() {
        return facebookSmall;
    }

    public int getFlag() {
        return flag;
    }

    public String getIsAppUpdate() {
        return isAppUpdate;
    }

    public String getIsShutDown() {
        return isShutDown;
    }

    public String getNewAppLink() {
        return newAppLink;
    }

    public String getNotifyUpdate() {
        return notifyUpdate;
    }




    public void setAdmobBanner(String admobBanner) {
        this.admobBanner = admobBanner;
    }

    public void setAdmobIntertial(String admobIntertial) {
        this.admobIntertial = admobIntertial;
    }

    public void setAdmobNative(String admobNative) {
        this.admobNative = admobNative;
    }

    public void setAdmobReward(String admobReward) {
        this.admobReward = admobReward;
    }

    public void setFacebookBanner(String facebookBanner) {
        this.facebookBanner = facebookBanner;
    }

    public void setFacebookIntertial(String facebookIntertial) {
        this.facebookIntertial = facebookIntertial;
    }

    public void setFacebookNative(String facebookNative) {
        this.facebookNative = facebookNative;
    }

    public void setFacebookSmall(String facebookSmall) {
        this.facebookSmall = facebookSmall;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIsAppUpdate(String isAppUpdate) {
        this.isAppUpdate = isAppUpdate;
    }

    public void setIsShutDown(String isShutDown) {
        this.isShutDown = isShutDown;
    }

    public void setNewAppLink(String newAppLink) {
        this.newAppLink = newAppLink;
    }

    public void setNotifyUpdate(String notifyUpdate) {
        this.notifyUpdate = notifyUpdate;
    }

    public static class Sticker{


        @SerializedName("error")
        public String error;

        @SerializedName("message")
        public String message;

        public String st;

        /**
         * The JSON key is thumbnail_stiker as the payload spells it. The list holds one
         * ThumbnailSticker per sticker category.
         */
        @SerializedName("thumbnail_stiker")
        public ArrayList<ThumbnailSticker> thumbnailBg;

        public String getError() {
            return error;
        }

        public String getMessage() {
            return message;
        }

        public String getSt() {
            return st;
        }

        public ArrayList<ThumbnailSticker> getThumbnailBg() {
            return thumbnailBg;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public void setThumbnailBg(ArrayList<ThumbnailSticker> thumbnailBg) {
            this.thumbnailBg = thumbnailBg;
        }




        /**
         * Prints thumbnailBg, error and message. The list prints through ArrayList.toString, which
         * calls each ThumbnailSticker's own toString.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("UndoBackground{")
                    .append("thumbnail_bg = '").append(thumbnailBg).append('\'')
                    .append(",error = '").append(error).append('\'')
                    .append(",message = '").append(message).append('\'')
                    .append("}")
                    .toString();
            return sb.toString();
        }

    }

    /**
     * A category group of stickers that can travel in a Bundle or Intent as a Parcelable. Its only
     * constructor takes a Parcel, so instances come from Gson or from CREATOR rather than from a
     * plain constructor call with values.
     */
    public static class ThumbnailSticker implements Parcelable {
        @SerializedName("category_list")
        public ArrayList<StickerCategoryList> categoryList;
        @SerializedName("category_name")
        public String categoryName;

        @SerializedName("category_id")
        public String categoryId;

        public ThumbnailSticker(Parcel in) {
            // Reads in the same order writeToParcel writes: typed list, name, id. If a null list
            // was written, createTypedArrayList returns null, so categoryList can be null after a
            // round trip.
            categoryList = in.createTypedArrayList(StickerCategoryList.CREATOR);
            categoryName = in.readString();
            categoryId = in.readString();
        }

        /**
         * Android looks up this static field by name when it unparcels the class, so it must stay
         * public static final and be named CREATOR. newArray only allocates an empty array of the
         * requested size.
         */
        public static final Creator<ThumbnailSticker> CREATOR = new Creator<ThumbnailSticker>() {
            @Override
            public ThumbnailSticker createFromParcel(Parcel in) {
                return new ThumbnailSticker(in);
            }

            @Override
            public ThumbnailSticker[] newArray(int size) {
                return new ThumbnailSticker[size];
            }
        };

        public String getCategoryId() {
            return categoryId;
        }

        public ArrayList<StickerCategoryList> getCategoryList() {
            return categoryList;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryList(ArrayList<StickerCategoryList> categoryList) {
            this.categoryList = categoryList;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Thumbnail{")
                    .append("category_list = '").append(categoryList).append('\'')
                    .append(",category_name = '").append(categoryName).append('\'')
                    .append(",category_id = '").append(categoryId).append('\'')
                    .append("}")
                    .toString();
            return sb.toString();
        }

        /**
         * Zero tells Android that no file descriptors are among the parcelled contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is ignored. Write order must match the Parcel constructor;
         * CategoryList items write themselves via StickerCategoryList's own writeToParcel.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeTypedList(categoryList);
            parcel.writeString(categoryName);
            parcel.writeString(categoryId);
        }
    }


    /**
     * Has the same shape and parcel layout as ThumbnailSticker, but its list holds CategoryList
     * items, the type BackgroundData also uses. Background keeps a list of these under
     * thumbnail_bg.
     */
    public static class Thumbnail implements Parcelable {
        @SerializedName("category_list")
        public ArrayList<CategoryList> categoryList;
        @SerializedName("category_name")
        public String categoryName;

        @SerializedName("category_id")
        public String categoryId;

        public Thumbnail(Parcel in) {
            // Each element is rebuilt from this same Parcel stream before the name and id are
            // read. CategoryList.CREATOR must therefore consume exactly what
            // CategoryList.writeToParcel produced, or the two strings after the list are read from
            // the wrong position.
            categoryList = in.createTypedArrayList(CategoryList.CREATOR);
            categoryName = in.readString();
            categoryId = in.readString();
        }

        public static final Creator<Thumbnail> CREATOR = new Creator<Thumbnail>() {
            @Override
            public Thumbnail createFromParcel(Parcel in) {
                return new Thumbnail(in);
            }

            @Override
            public Thumbnail[] newArray(int size) {
                return new Thumbnail[size];
            }
        };

        public String getCategoryId() {
            return categoryId;
        }

        public ArrayList<CategoryList> getCategoryList() {
            return categoryList;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryList(ArrayList<CategoryList> categoryList) {
            this.categoryList = categoryList;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Thumbnail{")
                    .append("category_list = '").append(categoryList).append('\'')
                    .append(",category_name = '").append(categoryName).append('\'')
                    .append(",category_id = '").append(categoryId).append('\'')
                    .append("}")
                    .toString();
            return sb.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is ignored. Keep this order in step with the Parcel constructor
         * above.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeTypedList(categoryList);
            parcel.writeString(categoryName);
            parcel.writeString(categoryId);
        }
    }
}
