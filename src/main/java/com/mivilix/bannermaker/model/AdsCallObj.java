package com.mivilix.bannermaker.model;

/**
 * Holder pairing a key with an id; both fields are public and can change after construction.
 */
public class AdsCallObj {

    public String  key;

    public String id;

    public AdsCallObj(String  key1, String id1){
        this.key = key1;
        this.id = id1;
    }



}
