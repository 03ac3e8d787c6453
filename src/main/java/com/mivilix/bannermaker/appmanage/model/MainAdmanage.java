package com.mivilix.bannermaker.appmanage.model;

import unnamed.td5;
import unnamed.vd5;

/**
 * Every field is a wrapper type and stays null when unset. Unboxing getCount, getStatus or
 * getStatusCode into a primitive, or testing getStatus directly in an if, then throws
 * NullPointerException.
 */
public class MainAdmanage {
    @td5
    @vd5("count")
    public Integer count;

    @td5
    @vd5("data")
    public AllData data;

    @td5
    @vd5("message")
    public String message;

    @td5
    @vd5("status")
    public Boolean status;

    @td5
    @vd5("statusCode")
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
