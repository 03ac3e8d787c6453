/*
 * UndoBackground holds a background colour and a background image reference as strings. It is
 * marked both for Java serialization and for Gson JSON mapping, with fixed JSON key names.
 */
package com.mivilix.bannermaker.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UndoBackground implements Serializable {

    /**
     * SerializedName sets the JSON key. Expose only matters when Gson is configured to skip
     * unannotated fields.
     */
    @Expose
    @SerializedName("background_color")
    public String background_color;

    @Expose
    @SerializedName("background_image")
    public String background_image;

    public String getBackground_color() {
        return this.background_color;
    }

    public String getBackground_image() {
        return this.background_image;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }
}
