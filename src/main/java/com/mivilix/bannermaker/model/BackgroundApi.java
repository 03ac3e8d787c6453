package com.mivilix.bannermaker.model;

import java.util.ArrayList;

import unnamed.Alias;
import com.google.gson.annotations.Expose;

/**
 * Boxed Integer and Boolean stay null when a value is absent. Unboxing getStatus() or
 * getStatusCode() into a primitive then throws NullPointerException.
 */
public class BackgroundApi {

    @Expose
    @Alias("count")
    public Integer count;
    /**
     * Starts null, not empty, so check for null before iterating.
     */
    @Expose
    @Alias("data")
    public ArrayList<BackgroundData> data = null;
    @Expose
    @Alias("imagePath")
    public String imagePath;
    @Expose
    @Alias("message")
    public String message;
    @Expose
    @Alias("status")
    public Boolean status;
    @Expose
    @Alias("statusCode")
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
