/*
 * Holds a key, a device int and an is_main int. The two-argument constructor keeps is_main at its
 * default of 1.
 */
package com.mivilix.bannermaker.model;

public class DataObjectCombo {

    public String  key;
    public int device;
    public int is_main = 1;


    public DataObjectCombo(String  key, int device, int is_main){
        this.key = key;
        this.device = device;
        this.is_main = is_main;

    }

    public DataObjectCombo(String  key, int device){
        this.key = key;
        this.device = device;
    }

}
