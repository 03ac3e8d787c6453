/*
 * A plain Serializable record of one text layer: its text, font and style flags, colour, shadow,
 * background, opacity and placement. Fields start from neutral values, namely black text and
 * shadow, centre alignment, full alpha and opacity, and line spacing and scale of 1, so a layer
 * built with the empty constructor is already usable.
 */
package unnamed;

import android.graphics.Color;

import java.io.Serializable;

/**
 * The stored form of a text layer. Colours are ARGB ints, flags are 0/1, alignment is 1 left, 2
 * centre, 3 right, and alpha/opacity run from 0 to 255.
 */
public class TextInfo implements Serializable {
    public int templateId;
    public int order;
    public String text = "";
    public float textSize;
    public String fontName = "";
    public int color = Color.BLACK;
    public int alignment = 2;
    /**
     * textCase is never set by the full constructor, so it keeps its default of 0 there.
     */
    public int bold, italic, underline, strikeThrough, textCase;
    public float letterSpacing;
    public float lineSpacing = 1.0f;
    public float curveAngle;
    public int shadowColor = Color.BLACK;
    public int shadowRadius;
    public float shadowDx, shadowDy;
    public String bgTexture = "";
    public int bgColor, bgAlpha;
    public int alpha = 255;
    public int opacity = 255;
    /**
     * Placement of the layer on the canvas. scale is kept separately from width and height.
     */
    public float posX, posY, width, height, rotation;
    public float scale = 1.0f;
    public int lockState;
    public String type = "TEXT";
    public boolean forUndo;

    public TextInfo() {
    }

    /**
     * Fields that are not parameters here keep their defaults: textCase, curveAngle, shadowDx,
     * shadowDy, the background fields, scale, type and forUndo.
     */
    public TextInfo(int templateId, int order, String text, float textSize, int fontStyle, int bold, int italic, int strikeThrough, int underline, int lockState, int opacity, float posX, float posY, float width, float height, float rotation, String fontName, int color, int shadowColor, int shadowRadius, float lineSpacing, float letterSpacing, int alignment) {
        this.templateId = templateId;
        this.order = order;
        this.text = text;
        this.textSize = textSize;
        this.bold = bold;
        this.italic = italic;
        this.strikeThrough = strikeThrough;
        this.underline = underline;
        this.lockState = lockState;
        this.opacity = opacity;
        // alpha is set from opacity as well, so the two start equal; for example, opacity 128 also
        // gives alpha 128.
        this.alpha = opacity;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.fontName = fontName;
        this.color = color;
        this.shadowColor = shadowColor;
        this.shadowRadius = shadowRadius;
        this.lineSpacing = lineSpacing;
        this.letterSpacing = letterSpacing;
        this.alignment = alignment;
    }
}
