/*
 * Gson model for the top-level ad-management response. It holds count, status, statusCode and
 * message, and its data object is parsed into AllData. Every field is a boxed type, so a missing
 * key leaves null rather than zero or false.
 */
package com.mivilix.bannermaker.appmanage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainAdmanage {
    @Expose
    @SerializedName("count")
    public Integer count;

    @Expose
    @SerializedName("data")
    public AllData data;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Unboxing getStatus into a primitive boolean throws NullPointerException when the "status"
     * key was absent.
     */
    @Expose
    @SerializedName("status")
    public Boolean status;

    @Expose
    @SerializedName("statusCode")
    public Integer statusCode;

    public Integer getCount() {
        return count;
    }

    public AllData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }


    public void setCount(Integer count) {
        this.count = count;
    }

    public void setData(AllData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
