/*
 * Renders a text sticker either as a wrapped StaticLayout block with an optional color or texture
 * backdrop, or bent along a circle when a curve angle is set. Style setters write into the shared
 * textPaint and fields but do not rebuild the layout. rebuildLayout, fitTextToHeight or
 * resetBackgroundAndFit must therefore run before draw() takes the flat path, which reads layout
 * directly. setText stores the raw string, then reapplies the typeface style and case transform,
 * which may replace the drawn text. In curve mode, setCurveAngle derives a circle radius from the
 * text width, while drawArcTop or drawArcBottom compute the curved sizes that measureHeight later
 * reports.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mivilix.bannermaker.R;

public class TextSticker extends StickerLayer implements Comparable {

    /**
     * Values for curveMode: draw() sends CURVE_MODE_CURVE_UP to drawArcTop, CURVE_MODE_CURVE_DOWN
     * to drawArcBottom and anything else to the flat layout path.
     */
    private static final int CURVE_MODE_DISABLE = 0;
    private static final int CURVE_MODE_CURVE_UP = 1;
    private static final int CURVE_MODE_CURVE_DOWN = 2;
    /**
     * Shared by measuring and drawing; every style setter writes into it, and measureLayoutHeight
     * also changes its text size as a side effect.
     */
    public final TextPaint textPaint;
    public BackgroundType backgroundType;
    public Typeface typeface;
    public Paint backgroundPaint;
    public Drawable background;
    public int backgroundColor;
    /**
     * Alpha for the COLOR and TEXTURE background fill only; setAlpha changes the text paint's
     * alpha instead of this field.
     */
    public int alpha;
    /**
     * Both rects start at the background's intrinsic size because text is still null in the
     * constructor; contentBounds supplies the wrap width for fitted layouts and the box drawLayout
     * centres text in.
     */
    public Rect bounds;
    public Rect contentBounds;
    /**
     * text is what gets measured and drawn after the case transform; rawText holds the string last
     * given to setText, from which case modes 0 and 3 start.
     */
    public String text;
    public String rawText;
    public int textColor = Color.WHITE;
    /**
     * Pixel size after spToPx; it stays 0 until setTextSizeSp runs, and the fitting and rebuilding
     * methods return early while it is not positive.
     */
    public float textSize;
    public Layout.Alignment alignment;
    public final Context context;
    public boolean underline = false;
    /**
     * Null until one of the layout-building methods runs; once set, measureWidth and measureHeight
     * use its lines rather than raw glyph metrics.
     */
    public StaticLayout layout;
    public int typefaceStyle = Typeface.NORMAL;
    /**
     * 0 keeps rawText, 1 is upper case, 2 lower case and 3 title case; see setTextCase.
     */
    public int textCase = 0;
    public boolean strikeThrough = false;

    public int shadowColor = Color.BLACK;
    public int shadowRadius = 0;
    public float shadowDx = 0;
    public float shadowDy = 0;
    public float lineSpacingMultiplier = 1.0f;
    /**
     * Passed to every StaticLayout as the extra spacing added to each line, in pixels.
     */
    public float lineSpacingExtra = 1.0f;
    /**
     * Stored as given; setLetterSpacing hands the paint 0.02 times this value.
     */
    public float letterSpacing = 0.0f;
    /**
     * Floor in pixels for the shrink loops in fitTextToHeight and resetBackgroundAndFit.
     */
    public float minTextSize;
    public float textWidth = 0;
    /**
     * Circle radius written by setCurveAngle; both arc drawing methods place the text on a circle
     * of this size.
     */
    public float radius = 0;
    public Rect textBounds = new Rect();
    /**
     * Added twice to the curved height and width, and once to the glyph-sum width in curve mode.
     */
    public int padding = 10;
    /**
     * Written only while drawArcTop or drawArcBottom run; measureHeight returns curvedHeight in
     * curve mode, so it reads 0 until the first curved draw.
     */
    public double curvedHeight = 0;
    public double curvedWidth = 0;
    public int curveMode = CURVE_MODE_DISABLE;
    public TextPaint curvePaint;
    /**
     * Signed degrees as last passed to setCurveAngle; the sign picks the curve mode.
     */
    public float rotationAngle = 0;

    public TextSticker(@NonNull Context context) {
        super();
        this.context = context;
        this.background = null;
        this.backgroundType = BackgroundType.NONE;

        // Replaces the null set above; with text still null, measureWidth and measureHeight below
        // read this drawable's intrinsic size.
        background = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Both sizes still hold their default 0 here, so scaling leaves them 0 until setTextSizeSp
        // and setMinTextSizeSp are called.
        minTextSize = spToPx(minTextSize);
        textSize = spToPx(textSize);
        alignment = Layout.Alignment.ALIGN_CENTER;
        textPaint.setTextSize(textSize);

        curvePaint = new TextPaint(textPaint);
        bounds = new Rect(0, 0, measureWidth(), measureHeight());
        contentBounds = new Rect(0, 0, measureWidth(), measureHeight());
        backgroundColor = Color.TRANSPARENT;
        alpha = 255;
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);


    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Recorded so a failure part-way through drawing can unwind every save made since,
        // including any saveLayer in drawLayout.
        final int saveCount = canvas.getSaveCount();
        try {
            final Matrix concatMatrix = matrix;
            // Each draw helper ends with canvas.restore(), which balances this save and drops its
            // translate and rotate.
            canvas.save();
            canvas.concat(concatMatrix);
            switch (curveMode) {
                case CURVE_MODE_CURVE_UP:
                    drawArcTop(canvas);
                    break;
                case CURVE_MODE_CURVE_DOWN:
                    drawArcBottom(canvas);
                    break;
                default:
                    drawLayout(canvas);
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            canvas.restoreToCount(saveCount);
        }


    }

    public final void drawArcBottom(Canvas canvas) {
        PointF center = getCenter();
        Path path = new Path();
        curvePaint = new TextPaint(textPaint);
        // Fills the shared textBounds; text must be non-null here.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // alpha below is the arc angle in degrees that a text width w covers on a circle of radius
        // r, 360·w/(2πr). Example: w 200 and r 100 give 72000/628.3 ≈ 114.6 degrees, so angle,
        // half of it in radians, is about 1.0, with cos ≈ 0.54 and sin ≈ 0.84.
        double textAngle = Math.round(360 * (textBounds.width()));

        double alpha = textAngle / (radius * 2f * Math.PI);
        double angle = Math.toRadians(alpha) / 2;

        double cos = Math.cos(angle);
        double sin = Math.sin(angle);

        double rotatedTextHeight = textBounds.height();
        double extraHeight;
        // Only arcs past a half circle add height: alpha 270 with text 30 px tall adds 90·30/180 =
        // 15.
        if (alpha > 180.0) {
            extraHeight = (alpha - 180.0) * (rotatedTextHeight / 180.0);
        } else {
            extraHeight = 0.0;
        }


        // Sagitta of the arc plus text height, padding on both sides and the extra; with r 100,
        // cos 0.54, text 30 px and padding 10 this is 46 + 30 + 20 = 96.
        curvedHeight = radius * (1 - cos) + (textBounds.height() + padding + extraHeight + padding);
        curvedWidth = 1.0 * textBounds.height();
        // Up to 180 degrees the text height is scaled by 2·alpha/180, so 30 px at 114.6 degrees
        // gives about 38.2; past that it is fixed at twice the height.
        if (alpha <= 180.0) {
            curvedWidth = curvedWidth / 180.0 * 2 * alpha;
        } else {
            curvedWidth = textBounds.height() * 2;
        }
        curvedWidth = 2 * padding + curvedWidth;
        // Below 180 degrees this becomes the chord 2r·sin(angle), about 168.3 in the example,
        // making curvedWidth about 38.2 + 20 + 168.3 ≈ 226.5; otherwise it is the diameter plus 1.
        double topRight = 2 * radius;
        if (alpha < 180.0) {
            topRight = topRight * sin;
        } else {
            topRight = topRight + Math.sin(Math.toRadians(180.0) / 2);
        }
        curvedWidth = curvedWidth + topRight;

        float translateY;
        // A center y of 0 uses curvedHeight and the sagitta for the upward shift; otherwise the
        // shift is radius minus center.y plus text height.
        if (center.y == 0) {
            translateY = (-(radius - (float) curvedHeight / 2 + textBounds.height() - (float) (radius * (1 - cos)) / 2));
        } else {
            translateY = -(radius - center.y + textBounds.height());
        }
        canvas.translate(0, translateY);
        // With center alignment and no horizontal offset the text is centred on the start of the
        // circle contour, so this rotation chooses where on the circle the text lands.
        canvas.rotate(270, center.x, center.y);
        path.addCircle(center.x, center.y, radius, Path.Direction.CCW);
        curvePaint.setTextAlign(Paint.Align.CENTER);
        // Shifts the glyphs half the text height off the circle line; drawArcTop uses no vertical
        // offset.
        canvas.drawTextOnPath(text, path, 0, textBounds.height() / 2f, curvePaint);
        canvas.restore();

    }

    /**
     * Both sizes are measured afresh on each call rather than cached.
     */
    @Override
    public int getHeight() {
        return measureHeight();
    }

    @Override
    public int getWidth() {
        return measureWidth();
    }

    public int getTextAlpha() {
        return textPaint.getAlpha();
    }

    @Override
    public Drawable getBackground() {
        return background;
    }

    /**
     * Afterwards background is null, while measureWidth and measureHeight read its intrinsic size
     * whenever text is null or empty.
     */
    @Override
    public void clearBackground() {
        if (this.background != null) {
            this.background = null;
        }
    }

    /**
     * Changes only the text's alpha; the background fill uses the separate alpha field.
     */
    @Override
    public StickerLayer setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        return this;
    }

    @Override
    public StickerLayer setBackground(Drawable drawable) {
        this.background = drawable;
        // The rects follow the measured text size and take the drawable's size only when text is
        // null or empty.
        bounds.set(0, 0, measureWidth(), measureHeight());
        contentBounds.set(0, 0, measureWidth(), measureHeight());
        return this;
    }

    /**
     * Curve mode reports curvedHeight from the last arc draw; flat text reports the layout height
     * if one exists, else the glyph bounds height; empty text reports the background height.
     */
    public int measureHeight() {

        if (curveMode == CURVE_MODE_CURVE_DOWN || curveMode == CURVE_MODE_CURVE_UP) {
            if (text != null && text.length() > 0) {
                return (int) (curvedHeight);
            } else {
                return background.getIntrinsicHeight();

            }

        } else if (text != null && text.length() > 0) {
            Rect textBound = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBound);

            int h = textBound.height();

            if (layout != null) {
                h = layout.getHeight();
            }
            return h;
        } else {
            return background.getIntrinsicHeight();
        }

    }

    /**
     * Single-line text in curve mode and all flat text prefer the layout's widest line, else the
     * sum of rounded-up glyph widths, with padding added only in curve mode. Curved multi-line
     * text is measured as one line. Empty text falls back to the background width.
     */
    public int measureWidth() {

        if (curveMode == CURVE_MODE_CURVE_DOWN || curveMode == CURVE_MODE_CURVE_UP) {
            if (text != null && text.length() > 0 && (text == null || !text.contains("\n"))) {

                if (text != null && text.length() > 0) {
                    Rect textBound = new Rect();
                    int textLength = text.length();
                    float[] widths = new float[textLength];
                    final int widthCount = textPaint.getTextWidths(text, 0, textLength, widths);
                    textPaint.getTextBounds(text, 0, text.length(), textBound);

                    int w = textBound.width();
                    if (layout != null) {

                        float width = 0;

                        for (int i = 0; i < layout.getLineCount(); i++) {

                            if (layout.getLineWidth(i) > width) {
                                width = layout.getLineWidth(i);
                            }
                        }
                        w = (int) Math.ceil(width);
                    } else {
                        w = 0;
                        for (int i = 0; i < widthCount; i++) {
                            // Each glyph width is rounded up: 7.2 becomes round(7.7) = 8, and an
                            // exact 7.0 becomes round(7.5) = 8.
                            w += Math.round(widths[i] + 0.5f);
                        }

                        w += padding;
                    }


                    return w;
                } else {
                    return background.getIntrinsicWidth();

                }

            } else {
                if (text != null && text.length() > 0) {
                    // Newlines become spaces, so the whole text is measured as a single line.
                    int w = Math.round(textPaint.measureText(String.copyValueOf(text.toCharArray()).replace("\n", " ")));
                    return w;
                } else {
                    return background.getIntrinsicWidth();

                }

            }

        } else if (text != null && text.length() > 0) {
            Rect textBound = new Rect();
            int textLength = text.length();
            float[] widths = new float[textLength];
            final int widthCount = textPaint.getTextWidths(text, 0, textLength, widths);
            textPaint.getTextBounds(text, 0, text.length(), textBound);

            int w = textBound.width();
            if (layout != null) {

                float width = 0;

                for (int i = 0; i < layout.getLineCount(); i++) {

                    if (layout.getLineWidth(i) > width) {
                        width = layout.getLineWidth(i);
                    }
                }
                w = (int) Math.ceil(width);
            } else {
                w = 0;
                for (int i = 0; i < widthCount; i++) {
                    w += Math.round(widths[i] + 0.5f);
                }
            }

            return w;
        } else {
            return background.getIntrinsicWidth();
        }

    }

    /**
     * Requires layout to be non-null; the canvas arrives already saved and concatenated with the
     * sticker matrix by draw().
     */
    public final void drawLayout(Canvas canvas) {
        int x = contentBounds.left;
        // Centres the layout vertically in contentBounds: a height of 200 and a layout height of
        // 120 give y = 100 − 60 = 40.
        int y = contentBounds.top + contentBounds.height() / 2 - layout.getHeight() / 2;

        canvas.translate(x, y);
        switch (backgroundType) {
            case COLOR:
                // The shared paint may still hold a texture shader from an earlier TEXTURE draw,
                // so the shader is cleared before filling with the color.
                backgroundPaint.setStyle(Paint.Style.FILL);
                backgroundPaint.setShader(null);
                backgroundPaint.setColor(backgroundColor);
                backgroundPaint.setAlpha(alpha);

                canvas.drawRect(new Rect(0, 0, layout.getWidth(), layout.getHeight()), backgroundPaint);
                break;

            case TEXTURE:
                // The texture fill goes to an offscreen layer, composited back by restoreToCount
                // below, which leaves the earlier translate in place.
                int layerCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
                // The drawable is looked up by the name in textInfo.bgTexture within this app's
                // package and decoded again on every draw.
                Bitmap textureBitmap = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(textInfo.bgTexture, "drawable", context.getPackageName()));

                backgroundPaint.setShader(new BitmapShader(textureBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                backgroundPaint.setAntiAlias(true);
                backgroundPaint.setAlpha(alpha);

                canvas.drawRect(new Rect(0, 0, layout.getWidth(), layout.getHeight()), backgroundPaint);
                canvas.restoreToCount(layerCount);

                break;

            case NONE:
                // Do nothing
                break;
        }
        // Drawn after the backdrop so the text sits on top; the restore after it balances the save
        // in draw().
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Shrinks the text 2 px at a time until the layout fits the height of contentBounds,
     * ellipsizes if even minTextSize is too tall, then rebuilds layout at the chosen size.
     */
    @NonNull
    public TextSticker fitTextToHeight() {
        int textHeight;
        int screenWidth = contentBounds.width();
        int screenHeight = contentBounds.height();


        if (text == null || text.length() <= 0 || screenWidth <= 0 || screenHeight <= 0 || textSize <= 0) {
            return this;
        }
        // Example: from 40 with a floor of 21 the sizes tried are 40, 38, …, 22, then max(20, 21)
        // = 21.
        float size = textSize;
        while (true) {


            textHeight = measureLayoutHeight(text, screenWidth, size);
            if (textHeight <= screenHeight) {
                break;             // Lucky! It already fits.
            } else if (size > minTextSize) {
                // Shrink the text size a reasonable amount
                size = Math.max(size - 2, minTextSize);
            } else {
                // Shrink failed, text is already at the minimum size
                break;
            }
        }

        // Builds an unpadded, left-aligned layout at the minimum size to find where the text runs
        // past screenHeight.
        if (size == minTextSize && textHeight > screenHeight) {

            final TextPaint workingPaint = new TextPaint(textPaint);
            workingPaint.setTextSize(size);
            final StaticLayout layout =
                    new StaticLayout(text, workingPaint, screenWidth, Layout.Alignment.ALIGN_NORMAL,
                            lineSpacingMultiplier, lineSpacingExtra, false);

            if (layout.getLineCount() > 0) {
                // The line before the one at screenHeight is the last line kept; if that index is
                // below 0, as when the first line already overflows, no ellipsis is added.
                int lastLine =
                        layout.getLineForVertical(screenHeight) - 1;

                if (lastLine >= 0) {
                    int start = layout.getLineStart(lastLine);
                    int end = layout.getLineEnd(lastLine);
                    float lineWidth = layout.getLineWidth(lastLine);
                    float ellipseWidth = workingPaint.measureText("\u2026");


                    // Moves end back one character per pass and remeasures that line, until its
                    // width plus the ellipsis fits screenWidth.
                    while (screenWidth < lineWidth + ellipseWidth) {
                        lineWidth =
                                workingPaint.measureText(
                                        text.subSequence(start, --end + 1)
                                                .toString());
                    }
                    // setText also overwrites rawText and reapplies style and case, so the
                    // shortened string becomes the base for later case changes.
                    setText(text.subSequence(0, end) + "\u2026");
                }
            }
        }

        // The shrink loop left the paint at the last size tried; this pins it to the chosen size
        // before the final layout.
        textPaint.setTextSize(size);
        layout = new StaticLayout(
                text,
                textPaint,
                contentBounds.width(),
                alignment,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true);

        return this;
    }

    /**
     * Rebuilds layout at the current paint size without fitting; if a layout already exists,
     * measureWidth returns its widest line, so the new layout wraps at the old one's width.
     */
    @NonNull
    public TextSticker rebuildLayout() {

        int screenWidth = contentBounds.width();
        int screenHeight = contentBounds.height();

        if (text == null || text.length() <= 0 || screenHeight <= 0 || screenWidth <= 0 || textSize <= 0) {
            return this;
        }

        layout = new StaticLayout(
                text,
                textPaint,
                measureWidth(),
                alignment,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true);
        return this;
    }

    @NonNull
    public TextSticker resetBackgroundAndFit() {
        // Replaces background with a plain rectangle sized to the text, resets both rects to the
        // measured size, then runs the same shrink and ellipsis steps as fitTextToHeight.
        if (text == null) return this;
        GradientDrawable gd = new GradientDrawable();
        gd.setGradientType(GradientDrawable.RECTANGLE);
        gd.setShape(GradientDrawable.RECTANGLE);
        // measureWidth is evaluated before computeLayoutHeight replaces layout, while the bounds
        // below are measured from that new layout, which is wide enough that lines break at
        // newline characters rather than at a width limit.
        gd.setSize(measureWidth(), computeLayoutHeight());
        background = gd;

        //now update content/background bounds
        bounds.set(0, 0, measureWidth(), measureHeight());
        contentBounds.set(0, 0, measureWidth(), measureHeight());

        int textHeight;
        int screenWidth = contentBounds.width();
        int screenHeight = contentBounds.height();


        if (text == null || text.length() <= 0 || screenWidth <= 0 || screenHeight <= 0 || textSize <= 0) {
            return this;
        }
        float size = textSize;
        while (true) {


            textHeight = measureLayoutHeight(text, screenWidth, size);
            if (textHeight <= screenHeight) {
                break;             // Lucky! It already fits.
            } else if (size > minTextSize) {
                // Shrink the text size a reasonable amount
                size = Math.max(size - 2, minTextSize);
            } else {
                // Shrink failed, text is already at the minimum size
                break;
            }
        }

        if (size == minTextSize && textHeight > screenHeight) {

            final TextPaint workingPaint = new TextPaint(textPaint);
            workingPaint.setTextSize(size);
            final StaticLayout layout =
                    new StaticLayout(text, workingPaint, screenWidth, Layout.Alignment.ALIGN_NORMAL,
                            lineSpacingMultiplier, lineSpacingExtra, false);

            if (layout.getLineCount() > 0) {
                int lastLine =
                        layout.getLineForVertical(screenHeight) - 1;

                if (lastLine >= 0) {
                    int start = layout.getLineStart(lastLine);
                    int end = layout.getLineEnd(lastLine);
                    float lineWidth = layout.getLineWidth(lastLine);
                    float ellipseWidth = workingPaint.measureText("\u2026");


                    while (screenWidth < lineWidth + ellipseWidth) {
                        lineWidth =
                                workingPaint.measureText(
                                        text.subSequence(start, --end + 1)
                                                .toString());
                    }
                    // As in fitTextToHeight, the truncated string also becomes rawText.
                    setText(text.subSequence(0, end) + "\u2026");
                }
            }
        }

        textPaint.setTextSize(size);
        layout = new StaticLayout(
                text,
                textPaint,
                contentBounds.width(),
                alignment,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true);

        return this;
    }


    /**
     * Sets only the curve mode and radius; the arc sizes are computed later, while drawing.
     */
    public void setCurveAngle(float angle) {
        rotationAngle = angle;
        if (angle > 0) {
            curveMode = CURVE_MODE_CURVE_UP;
        } else if (angle < 0) {
            curveMode = CURVE_MODE_CURVE_DOWN;
            // Down curves use the angle's magnitude; the sign is already recorded in curveMode.
            angle = Math.abs(angle);

        } else {
            curveMode = CURVE_MODE_DISABLE;
        }
        // Degrees to radians (π/180): 90 degrees becomes about 1.5708.
        angle *= 0.0174532925199444;

        // A zero angle or null text returns before the radius is updated, leaving the previous
        // radius in place.
        if (angle == 0) return;
        if (text == null) return;
        float textWidth = 0;
        // text is non-null past the check above, so this only tests for a newline; multi-line text
        // is measured with its newlines as spaces.
        if (text != null ? !text.contains("\n") : true) {
            textWidth = textPaint.measureText(text);
        } else {
            textWidth = textPaint.measureText(String.copyValueOf(text.toCharArray()).replace("\n", " "));
        }
        // Example: text 314 px wide at 90 degrees gives radius 314 / 1.5708 ≈ 200, and the arc
        // drawing later recovers alpha ≈ 360·314/(2π·200) ≈ 90 degrees when the glyph bounds width
        // is close to that measured width.
        textWidth = Math.round(textWidth);
        this.textWidth = textWidth;
        // Radius of the circle on which an arc of this angle is as long as the text
        this.radius = (float) (textWidth / (float) angle);
    }


    /**
     * Same geometry as drawArcBottom, but shifts the canvas down, rotates 90 degrees, uses a
     * clockwise circle and draws with no vertical offset.
     */
    public final void drawArcTop(Canvas canvas) {
        PointF center = getCenter();
        Path path = new Path();
        curvePaint = new TextPaint(textPaint);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        double textAngle = Math.round(360 * (textBounds.width()));

        double alpha = textAngle / (radius * 2f * Math.PI);
        double angle = Math.toRadians(alpha) / 2;

        double cos = Math.cos(angle);
        double sin = Math.sin(angle);

        double rotatedTextHeight = textBounds.height();
        double extraHeight;
        if (alpha > 180.0) {
            extraHeight = (alpha - 180.0) * (rotatedTextHeight / 180.0);
        } else {
            extraHeight = 0.0;
        }

        curvedHeight = radius * (1 - cos) + (textBounds.height() + padding + extraHeight + padding);
        curvedWidth = 1.0 * textBounds.height();
        if (alpha <= 180.0) {
            curvedWidth = curvedWidth / 180.0 * 2 * alpha;
        } else {
            curvedWidth = textBounds.height() * 2;
        }
        curvedWidth = 2 * padding + curvedWidth;
        double topRight = 2 * radius;
        if (alpha < 180.0) {
            topRight = topRight * sin;
        } else {
            topRight = topRight + Math.sin(Math.toRadians(180.0) / 2);
        }
        curvedWidth = curvedWidth + topRight;

        // A positive shift of radius minus center.y plus text height, mirroring drawArcBottom's
        // non-zero-center case.
        float translateY = radius - (center.y) + textBounds.height();
        canvas.translate(0, translateY);
        canvas.rotate(90, center.x, center.y);
        path.addCircle(center.x, center.y, radius, Path.Direction.CW);
        curvePaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawTextOnPath(text, path, 0, 0, curvePaint);
        canvas.restore();
    }

    /**
     * Example: 16 sp at a scaledDensity of 2.0 gives 32 px.
     */
    public final float spToPx(float textSize) {
        return textSize * context.getResources().getDisplayMetrics().scaledDensity;

    }

    /**
     * Replaces the layout field as a side effect, wrapping at the sum of rounded-up glyph widths
     * so lines break at newline characters rather than at a width limit, and returns that layout's
     * height; text must be non-null.
     */
    public int computeLayoutHeight() {

        final int count = text.length();
        float[] widths = new float[count];
        final int widthCount = textPaint.getTextWidths(text, 0, count, widths);
        int w = 0;
        for (int i = 0; i < widthCount; i++) {
            w += Math.round(widths[i] + 0.5f);
        }
        layout = new StaticLayout(text, textPaint, w, alignment, lineSpacingMultiplier, lineSpacingExtra, true);
        return layout.getHeight();
    }

    /**
     * Sets textPaint's size as a side effect and discards the layout, returning only its height at
     * the given width.
     */
    public int measureLayoutHeight(final CharSequence text, final int screenWidth, float size) {
        textPaint.setTextSize(size);
        final StaticLayout layout = new StaticLayout(text, textPaint, screenWidth, alignment, lineSpacingMultiplier,
                lineSpacingExtra, true);
        return layout.getHeight();
    }

    /**
     * Letter spacing reaches the paint only on API 21 and above, scaled by 0.02, so 10 becomes 0.2
     * em.
     */
    public void setLetterSpacing(float letterSpacing) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textPaint.setLetterSpacing(letterSpacing * 0.02f);
        }
        this.letterSpacing = letterSpacing;
    }

    /**
     * Values at or below 1.0 are stored as 1.0, so 0.8 becomes 1.0; the layout picks the value up
     * only when next rebuilt.
     */
    @NonNull
    public TextSticker setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 1.0)
            this.lineSpacingMultiplier = lineSpacingMultiplier;
        else {
            this.lineSpacingMultiplier = 1.0f;
        }

        return this;
    }

    /**
     * Reads the size back from the paint so textSize matches what the paint holds.
     */
    @NonNull
    public TextSticker setTextSizeSp(float dimension) {
        textPaint.setTextSize(spToPx(dimension));
        this.textSize = textPaint.getTextSize();
        return this;
    }

    @NonNull
    public TextSticker setMinTextSizeSp(float dimension) {
        this.minTextSize = spToPx(dimension);
        return this;
    }

    /**
     * Each constant's string argument is accepted but not stored; drawLayout switches on the
     * constants themselves.
     */
    public enum BackgroundType {
        NONE("NONE"),
        COLOR("COLOR"),
        TEXTURE("TEXTURE");

        BackgroundType(String key) {
        }
    }

    /**
     * Both shadow setters reapply the full shadow from the stored fields, so they can be called in
     * either order; with the default radius 0 the paint draws no shadow.
     */
    public void setShadowOffset(float dx, float dy) {
        shadowDx = dx;
        shadowDy = dy;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    public void setShadowLayer(int shadowRadius, int shadowColor) {
        this.shadowColor = shadowColor;
        this.shadowRadius = shadowRadius;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    /**
     * The drawable's height comes from computeLayoutHeight, which also rebuilds layout, rather
     * than from the height argument; the rects take the given width and height.
     */
    public void setBackgroundSize(int width, int height) {
        GradientDrawable gd = new GradientDrawable();
        gd.setGradientType(GradientDrawable.RECTANGLE);
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setSize(width, computeLayoutHeight());
        background = gd;

        //now update content/background bounds
        bounds.set(0, 0, width, height);
        contentBounds.set(0, 0, width, height);
    }

    @NonNull
    public TextSticker setStrikeThrough(boolean strikeThrough) {
        this.strikeThrough = strikeThrough;
        textPaint.setStrikeThruText(strikeThrough);
        return this;
    }

    /**
     * Sets the drawn, base-class and raw text, then reapplies the typeface style and the current
     * case mode, which may rewrite text; layout is not rebuilt here.
     */
    @NonNull
    public TextSticker setText(@NonNull String text) {
        this.text = text;
        super.text = text;
        this.rawText = text;
        setTypefaceStyle(typefaceStyle);
        setTextCase(textCase);

        return this;
    }

    @NonNull
    public TextSticker setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        return this;

    }

    @NonNull
    public TextSticker setUnderline(boolean underline) {
        this.underline = underline;
        textPaint.setUnderlineText(underline);
        return this;

    }

    @NonNull
    public TextSticker setTypeface(@NonNull Typeface typefaceFamily) {
        typeface = typefaceFamily;
        textPaint.setTypeface(typefaceFamily);
        return this;
    }

    /**
     * The mode is stored even when it is unknown, in which case text is left as it was.
     */
    @NonNull
    public TextSticker setTextCase(int desiredTextCase) {
        String textCased = null;
        textCase = desiredTextCase;
        switch (desiredTextCase) {
            case 0:
                textCased = rawText;
                break;
            // Upper and lower case transform the current text rather than rawText, using the
            // default locale.
            case 1:

                textCased = text.toUpperCase();
                break;
            case 2:
                textCased = text.toLowerCase();
                break;
            // Title case starts from rawText, lowercases it and capitalizes the first character
            // after each whitespace run: "hELLO wORLD" becomes "Hello World".
            case 3:
                textCased = rawText;
                if (textCased == null || textCased.length() == 0) {
                    break;
                }
                textCased = textCased.toLowerCase();
                if (textCased == null || textCased.length() == 0) {
                    break;
                }
                char[] titleCase = textCased.toCharArray();
                boolean nextTitleCase = true;
                for (int i = 0; i < titleCase.length; i++) {
                    char c = titleCase[i];
                    if (Character.isWhitespace(c)) {
                        nextTitleCase = true;
                    } else if (nextTitleCase) {
                        c = Character.toTitleCase(c);
                        titleCase[i] = c;
                        nextTitleCase = false;
                    }
                }

                textCased = new String(titleCase);
                break;
            default:
                return this;
        }
        text = textCased;
        return this;
    }

    /**
     * Builds a style variant of the typeface field; any value other than BOLD, ITALIC or
     * BOLD_ITALIC is stored and applied as NORMAL.
     */
    @NonNull
    public TextSticker setTypefaceStyle(int style) {
        typefaceStyle = style;

        if (style == Typeface.BOLD_ITALIC) {
            textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD_ITALIC));

        } else if (style == Typeface.ITALIC) {
            textPaint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
            textPaint.setTypeface(Typeface.create(typeface, Typeface.ITALIC));

        } else if (style == Typeface.BOLD) {
            textPaint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
            textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));

        } else {
            typefaceStyle = Typeface.NORMAL;
            textPaint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
        }
        return this;

    }

    /**
     * Orders by ascending zOrder: 2 against 5 gives −3, so the lower layer sorts first.
     */
    @Override
    public int compareTo(Object o) {
        return this.zOrder - ((StickerLayer) o).zOrder;
    }
}
