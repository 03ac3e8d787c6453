/*
 * Mutable bean with one getter and setter per field and no logic of its own. Every String field
 * starts as an empty string rather than null, so a fresh instance reads "" for them, while
 * TEMPLATE_ID, OVERLAY_OPACITY and OVERLAY_BLUR start at 0.
 */
package com.mivilix.bannermaker.model;

/**
 * One saved design: its thumbnail, background, ratio, overlay and canvas size. TEMPLATE_ID is the
 * database row id.
 */
public class TemplateInfo {
    /**
     * Stays 0 until setTEMPLATE_ID is called, so a fresh instance never carries a meaningful row
     * id.
     */
    private int TEMPLATE_ID;
    private String THUMB_URI = "";
    private String FRAME_NAME = "";
    private String TEMP_PATH = "";
    private String TEMP_PATH_1 = "";
    private String RATIO = "";
    private String PROFILE_TYPE = "";
    private String SEEK_VALUE = "";
    private String TYPE = "";
    private String TEMPCOLOR = "";
    private String OVERLAY_NAME = "";
    private int OVERLAY_OPACITY;
    private int OVERLAY_BLUR;
    /**
     * The save width and height are kept as strings, not ints, so they must be parsed before any
     * arithmetic on the canvas size.
     */
    private String SAVE_WIDTH = "";
    private String SAVE_HIEGHT = "";

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    /**
     * None of the setters validates its input. Passing null replaces the "" default, so getters
     * can return null after a set.
     */
    public void setTEMPLATE_ID(int TEMPLATE_ID) {
        this.TEMPLATE_ID = TEMPLATE_ID;
    }

    public String getTHUMB_URI() {
        return THUMB_URI;
    }

    public void setTHUMB_URI(String THUMB_URI) {
        this.THUMB_URI = THUMB_URI;
    }

    public String getFRAME_NAME() {
        return FRAME_NAME;
    }

    public void setFRAME_NAME(String FRAME_NAME) {
        this.FRAME_NAME = FRAME_NAME;
    }

    public String getTEMP_PATH() {
        return TEMP_PATH;
    }

    public void setTEMP_PATH(String TEMP_PATH) {
        this.TEMP_PATH = TEMP_PATH;
    }

    public String getTEMP_PATH_1() {
        return TEMP_PATH_1;
    }

    public void setTEMP_PATH_1(String TEMP_PATH_1) {
        this.TEMP_PATH_1 = TEMP_PATH_1;
    }

    public String getRATIO() {
        return RATIO;
    }

    public void setRATIO(String RATIO) {
        this.RATIO = RATIO;
    }

    public String getPROFILE_TYPE() {
        return PROFILE_TYPE;
    }

    public void setPROFILE_TYPE(String PROFILE_TYPE) {
        this.PROFILE_TYPE = PROFILE_TYPE;
    }

    public String getSEEK_VALUE() {
        return SEEK_VALUE;
    }

    public void setSEEK_VALUE(String SEEK_VALUE) {
        this.SEEK_VALUE = SEEK_VALUE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getTEMPCOLOR() {
        return TEMPCOLOR;
    }

    public void setTEMPCOLOR(String TEMPCOLOR) {
        this.TEMPCOLOR = TEMPCOLOR;
    }

    public String getOVERLAY_NAME() {
        return OVERLAY_NAME;
    }

    public void setOVERLAY_NAME(String OVERLAY_NAME) {
        this.OVERLAY_NAME = OVERLAY_NAME;
    }

    public int getOVERLAY_OPACITY() {
        return OVERLAY_OPACITY;
    }

    public void setOVERLAY_OPACITY(int OVERLAY_OPACITY) {
        this.OVERLAY_OPACITY = OVERLAY_OPACITY;
    }

    public int getOVERLAY_BLUR() {
        return OVERLAY_BLUR;
    }

    public void setOVERLAY_BLUR(int OVERLAY_BLUR) {
        this.OVERLAY_BLUR = OVERLAY_BLUR;
    }

    public String getSAVE_WIDTH() {
        return SAVE_WIDTH;
    }

    public void setSAVE_WIDTH(String SAVE_WIDTH) {
        this.SAVE_WIDTH = SAVE_WIDTH;
    }

    /**
     * The getter and setter keep the field's spelling, so callers must use getSAVE_HIEGHT and
     * setSAVE_HIEGHT.
     */
    public String getSAVE_HIEGHT() {
        return SAVE_HIEGHT;
    }

    public void setSAVE_HIEGHT(String SAVE_HIEGHT) {
        this.SAVE_HIEGHT = SAVE_HIEGHT;
    }
}
