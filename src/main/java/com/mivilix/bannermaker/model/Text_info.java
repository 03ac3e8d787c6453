/*
 * Text_info is a mutable value object for one text layer, with 25 string fields covering content,
 * position, size, rotation, colour, styling and shadow. It can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor form a matched pair that
 * must stay in the same field order, and CREATOR connects them for the framework. The getters and
 * setters only read and assign the public fields, so code can use either the fields or the
 * accessors and reach the same state.
 */
package com.mivilix.bannermaker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Text_info implements Parcelable {
    /**
     * Android calls this to rebuild instances from a Parcel. createFromParcel hands off to the
     * Parcel constructor, so the field read order is defined in one place only.
     */
    public static final Creator<Text_info> CREATOR = new Creator<Text_info>() {
        @Override
        public Text_info createFromParcel(Parcel in) {
            return new Text_info(in);
        }

        @Override
        public Text_info[] newArray(int size) {
            // The array comes back filled with nulls, and the caller fills in the elements.
            return new Text_info[size];
        }
    };
    /**
     * Every property is stored as a String, even ones that look numeric or flag-like, such as
     * opacity, bold, txt_x_pos and txt_rotation. Nothing in this class parses or checks them, so
     * null, empty or unparsable values pass through unchanged, and any conversion is up to the
     * code that uses them.
     */
    public String alignment;
    public String bold;
    public String font_family;
    public String fontstyle;
    public String italic;
    public String letter_spacing;
    public String lockUnlock;
    public String opacity;
    public String shadow_color;
    public String shadow_progress;
    public String strick;
    public String text;
    public String text_id;
    public String text_size;
    public String txt_bg_imag;
    public String txt_color;
    public String txt_height;
    public String txt_order;
    public String txt_rotation;
    public String txt_shadow_progress;
    public String txt_width;
    public String txt_x_pos;
    public String txt_y_pos;
    public String underline;
    public String vertical_spacing;

    /**
     * Every field starts as null. An instance made this way has to be filled through the setters
     * or the public fields before it is useful.
     */
    public Text_info() {
    }

    /**
     * Parcel reads are positional, so the 25 readString calls must match the writeString order in
     * writeToParcel exactly. A mismatch does not throw an error; it quietly shifts values into the
     * wrong fields. For example, swapping the first two reads would turn a layer written with
     * txt_height "300" and txt_width "120" into one 120 high and 300 wide. A null field written
     * with writeString comes back as null, so unset properties survive the round trip.
     */
    public Text_info(Parcel parcel) {
        this.txt_height = parcel.readString();
        this.txt_width = parcel.readString();
        this.text = parcel.readString();
        this.txt_x_pos = parcel.readString();
        this.font_family = parcel.readString();
        this.txt_y_pos = parcel.readString();
        this.txt_order = parcel.readString();
        this.text_id = parcel.readString();
        this.txt_rotation = parcel.readString();
        this.txt_color = parcel.readString();
        this.text_size = parcel.readString();
        this.txt_bg_imag = parcel.readString();
        this.alignment = parcel.readString();
        this.fontstyle = parcel.readString();
        this.bold = parcel.readString();
        this.italic = parcel.readString();
        this.strick = parcel.readString();
        this.underline = parcel.readString();
        this.lockUnlock = parcel.readString();
        this.opacity = parcel.readString();
        this.shadow_progress = parcel.readString();
        this.shadow_color = parcel.readString();
        this.letter_spacing = parcel.readString();
        this.vertical_spacing = parcel.readString();
        this.txt_shadow_progress = parcel.readString();
    }

    /**
     * This returns 0 because every field is a plain String and none holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlignment() {
        return this.alignment;
    }

    public String getBold() {
        return this.bold;
    }

    public String getFont_family() {
        return this.font_family;
    }

    public String getFontstyle() {
        return this.fontstyle;
    }

    public String getItalic() {
        return this.italic;
    }

    public String getLetter_spacing() {
        return this.letter_spacing;
    }

    public String getLockUnlock() {
        return this.lockUnlock;
    }

    public String getOpacity() {
        return this.opacity;
    }

    public String getShadow_color() {
        return this.shadow_color;
    }

    public String getShadow_progress() {
        return this.shadow_progress;
    }

    public String getStrick() {
        return this.strick;
    }

    public String getText() {
        return this.text;
    }

    public String getText_id() {
        return this.text_id;
    }

    public String getText_size() {
        return this.text_size;
    }

    public String getTxt_bg_imag() {
        return this.txt_bg_imag;
    }

    public String getTxt_color() {
        return this.txt_color;
    }

    public String getTxt_height() {
        return this.txt_height;
    }

    public String getTxt_order() {
        return this.txt_order;
    }

    public String getTxt_rotation() {
        return this.txt_rotation;
    }

    public String getTxt_shadow_progress() {
        return this.txt_shadow_progress;
    }

    public String getTxt_width() {
        return this.txt_width;
    }

    public String getTxt_x_pos() {
        return this.txt_x_pos;
    }

    public String getTxt_y_pos() {
        return this.txt_y_pos;
    }

    public String getUnderline() {
        return this.underline;
    }

    public String getVertical_spacing() {
        return this.vertical_spacing;
    }

    /**
     * Each setter stores the given reference as is, null included, with no validation.
     */
    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public void setBold(String bold) {
        this.bold = bold;
    }

    public void setFont_family(String font_family) {
        this.font_family = font_family;
    }

    public void setFontstyle(String fontstyle) {
        this.fontstyle = fontstyle;
    }

    public void setItalic(String italic) {
        this.italic = italic;
    }

    public void setLetter_spacing(String letter_spacing) {
        this.letter_spacing = letter_spacing;
    }

    public void setLockUnlock(String lockUnlock) {
        this.lockUnlock = lockUnlock;
    }

    public void setOpacity(String opacity) {
        this.opacity = opacity;
    }

    public void setShadow_color(String shadow_color) {
        this.shadow_color = shadow_color;
    }

    public void setShadow_progress(String shadow_progress) {
        this.shadow_progress = shadow_progress;
    }

    public void setStrick(String strick) {
        this.strick = strick;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText_id(String text_id) {
        this.text_id = text_id;
    }

    public void setText_size(String text_size) {
        this.text_size = text_size;
    }

    public void setTxt_bg_imag(String txt_bg_imag) {
        this.txt_bg_imag = txt_bg_imag;
    }

    public void setTxt_color(String txt_color) {
        this.txt_color = txt_color;
    }

    public void setTxt_height(String txt_height) {
        this.txt_height = txt_height;
    }

    public void setTxt_order(String txt_order) {
        this.txt_order = txt_order;
    }

    public void setTxt_rotation(String txt_rotation) {
        this.txt_rotation = txt_rotation;
    }

    public void setTxt_shadow_progress(String txt_shadow_progress) {
        this.txt_shadow_progress = txt_shadow_progress;
    }

    public void setTxt_width(String txt_width) {
        this.txt_width = txt_width;
    }

    public void setTxt_x_pos(String txt_x_pos) {
        this.txt_x_pos = txt_x_pos;
    }

    public void setTxt_y_pos(String txt_y_pos) {
        this.txt_y_pos = txt_y_pos;
    }

    public void setUnderline(String underline) {
        this.underline = underline;
    }

    public void setVertical_spacing(String vertical_spacing) {
        this.vertical_spacing = vertical_spacing;
    }

    /**
     * The fields are printed in parcel order, which helps when comparing a log line against the
     * write sequence. A null field prints as 'null' inside quotes, so it cannot be told apart from
     * the literal text null.
     */
    @Override
    public String toString() {
        return "Text_info{txt_height='" + this.txt_height + '\'' + ", txt_width='" + this.txt_width + '\'' + ", text='" + this.text + '\'' + ", txt_x_pos='" + this.txt_x_pos + '\'' + ", font_family='" + this.font_family + '\'' + ", txt_y_pos='" + this.txt_y_pos + '\'' + ", txt_order='" + this.txt_order + '\'' + ", text_id='" + this.text_id + '\'' + ", txt_rotation='" + this.txt_rotation + '\'' + ", txt_color='" + this.txt_color + '\'' + ", text_size='" + this.text_size + '\'' + ", txt_bg_imag='" + this.txt_bg_imag + '\'' + ", alignment='" + this.alignment + '\'' + ", fontstyle='" + this.fontstyle + '\'' + ", bold='" + this.bold + '\'' + ", italic='" + this.italic + '\'' + ", strick='" + this.strick + '\'' + ", underline='" + this.underline + '\'' + ", lockUnlock='" + this.lockUnlock + '\'' + ", opacity='" + this.opacity + '\'' + ", shadow_progress='" + this.shadow_progress + '\'' + ", shadow_color='" + this.shadow_color + '\'' + ", letter_spacing='" + this.letter_spacing + '\'' + ", vertical_spacing='" + this.vertical_spacing + '\'' + ", txt_shadow_progress='" + this.txt_shadow_progress + '\'' + '}';
    }

    /**
     * flags is ignored. To add a field, write it here and read it in the Parcel constructor at the
     * same position, because any gap between the two orders corrupts every value after it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.txt_height);
        parcel.writeString(this.txt_width);
        parcel.writeString(this.text);
        parcel.writeString(this.txt_x_pos);
        parcel.writeString(this.font_family);
        parcel.writeString(this.txt_y_pos);
        parcel.writeString(this.txt_order);
        parcel.writeString(this.text_id);
        parcel.writeString(this.txt_rotation);
        parcel.writeString(this.txt_color);
        parcel.writeString(this.text_size);
        parcel.writeString(this.txt_bg_imag);
        parcel.writeString(this.alignment);
        parcel.writeString(this.fontstyle);
        parcel.writeString(this.bold);
        parcel.writeString(this.italic);
        parcel.writeString(this.strick);
        parcel.writeString(this.underline);
        parcel.writeString(this.lockUnlock);
        parcel.writeString(this.opacity);
        parcel.writeString(this.shadow_progress);
        parcel.writeString(this.shadow_color);
        parcel.writeString(this.letter_spacing);
        parcel.writeString(this.vertical_spacing);
        parcel.writeString(this.txt_shadow_progress);
    }
}
