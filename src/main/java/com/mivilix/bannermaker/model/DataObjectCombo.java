package com.mivilix.bannermaker.model;

public class DataObjectCombo {

    public String  key;
    public int device;
    /**
     * Defaults to 1 when the two-argument constructor is used.
     */
    public int is_main = 1;


    public DataObjectCombo(String  key1, int device1, int is_main1){
        this.key = key1;
        this.device = device1;
        this.is_main = is_main1;

    }

    public DataObjectCombo(String  key1, int device1){
        this.key = key1;
        this.device = device1;
    }

}
