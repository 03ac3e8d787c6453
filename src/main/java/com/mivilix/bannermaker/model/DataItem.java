/*
 * Gson-mapped font entry whose files, id and font_name keys are all kept as Strings. The getters
 * and setters only read and replace the public fields.
 */
package com.mivilix.bannermaker.model;

import com.google.gson.annotations.SerializedName;

public class DataItem {
    @SerializedName("files")
    public String files;

    @SerializedName("id")
    public String id;

    @SerializedName("font_name")
    public String fontName;

    public String getFiles(){
        return files;
    }
    public void setFiles(String files){
        this. files = files;
    }
    public String getId(){
        return id;
    }
    public void setId(String id){
        this. id = id;
    }

    public String getFontName(){
        return fontName;
    }
    public void setFontName(String fontName){
        this. fontName = fontName;
    }

    /**
     * Builds a one-line text dump of the three fields for logging. A null field prints as the text
     * null.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("DataItem{");
        sb.append(",files = '").append(files).append('\'');
        sb.append(",id = '").append(id).append('\'');
        sb.append(",font_name = '").append(fontName).append('\'');
        sb.append("}");
        return sb.toString();
    }
}
