/*
 * Request parameters made of a key and a device int, plus cat_id, ratio and post_id, which default
 * to 0, "0" and 0 when a constructor leaves them out.
 */
package com.mivilix.bannermaker.model;

public class DataObject {

    public String  key;
    public int device;
    public int cat_id = 0;
    public String ratio = "0";
    public int post_id =0;

    public DataObject(String  key, int device, int cat_id, String ratio){
        this.key = key;
        this.device = device;
        this.cat_id = cat_id;
        this.ratio = ratio;
    }

    public DataObject(String  key, int device, int cat_id){
        this.key = key;
        this.device = device;
        this.cat_id = cat_id;
        this.ratio = "0";
    }

    /**
     * Relies on the field initializers, so new DataObject(k, 2) ends up with cat_id 0, ratio "0"
     * and post_id 0.
     */
    public DataObject(String  key, int device){
        this.key = key;
        this.device = device;
    }

    public DataObject(String  key,int device, int cat_id, int post_id) {
        this.key = key;
        this.device = device;
        this.cat_id = cat_id;
        this.post_id = post_id;

    }
}
