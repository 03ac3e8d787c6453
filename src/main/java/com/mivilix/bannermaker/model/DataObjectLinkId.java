package com.mivilix.bannermaker.model;

/**
 * Key and device plus link_id. The only constructor requires all three.
 */
public class DataObjectLinkId {

    public String  key;
    public int device;
    public int link_id;


    public DataObjectLinkId(String  key1, int device1, int link_id1){
        this.key = key1;
        this.device = device1;
        this.link_id = link_id1;

    }

}
