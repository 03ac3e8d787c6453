/*
 * Holds a key and an id, both set once by the constructor.
 */
package com.mivilix.bannermaker.model;

public class AdsCallObj {

    public String  key;

    public String id;

    public AdsCallObj(String  key, String id){
        this.key = key;
        this.id = id;
    }



}
