/*
 * Gson-mapped wrapper for a background listing. It holds count, status, statusCode, message, an
 * imagePath string and a list of BackgroundData categories, each carrying its own CategoryList
 * items. Every field has @Expose, so a Gson that requires @Expose fills it as well as a default
 * one.
 */
package com.mivilix.bannermaker.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class BackgroundApi {

    /**
     * The boxed Integer and Boolean types let a missing key stay null. Callers must check for null
     * before unboxing count, status or statusCode, or the unboxing throws.
     */
    @Expose
    @SerializedName("count")
    public Integer count;
    @Expose
    @SerializedName("data")
    public ArrayList<BackgroundData> data = null;
    @Expose
    @SerializedName("imagePath")
    public String imagePath;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("status")
    public Boolean status;
    @Expose
    @SerializedName("statusCode")
    public Integer statusCode;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public ArrayList<BackgroundData> getData() {
        return data;
    }

    public void setData(ArrayList<BackgroundData> data) {
        this.data = data;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

}
