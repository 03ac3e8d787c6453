/*
 * Holds a key, a device int and a link_id, all set once by the constructor.
 */
package com.mivilix.bannermaker.model;

public class DataObjectLinkId {

    public String  key;
    public int device;
    public int link_id;


    public DataObjectLinkId(String  key, int device, int link_id){
        this.key = key;
        this.device = device;
        this.link_id = link_id;

    }

}
