/*
 * Gson-mapped response holding a list of background category groups (Advertise.Thumbnail) plus
 * error and message text. st, status, statusCode and source have no @SerializedName, so Gson
 * matches them by field name. status and statusCode are primitives, so they stay false and 0 when
 * their keys are missing.
 */
package com.mivilix.bannermaker.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Background {
    public String st;
    public boolean status;
    @SerializedName("thumbnail_bg")
    public ArrayList<Advertise.Thumbnail> thumbnailBg;

    @SerializedName("error")
    public String error;

    @SerializedName("message")
    public String message;

    public int statusCode;

    public String source;


    public Background() {
    }

    @Override
    public Background clone() {
        return new Background();
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getSt() {
        return st;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by a caller change this object.
     */
    public ArrayList<Advertise.Thumbnail> getThumbnailBg() {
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

    public void setThumbnailBg(ArrayList<Advertise.Thumbnail> thumbnailBg) {
        this.thumbnailBg = thumbnailBg;
    }


    /**
     * Prints only thumbnailBg, error and message. Each list element prints through
     * Advertise.Thumbnail.toString.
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
