/*
 * Stores designs in a version-1 SQLite file through SQLiteOpenHelper. The insert methods copy a
 * TemplateInfo, TextInfo or ComponentInfo into ContentValues field by field and return the new row
 * id. The read methods run one query, copy each cursor row into a new object and close the cursor.
 * Text and component rows hold the TEMPLATE_ID of their design and are read back sorted by
 * ORDER_NO, so that column decides layer order.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivilix.bannermaker.model.TemplateInfo;

import java.util.ArrayList;

/**
 * The saved designs: one TEMPLATES row per design, with its TEXT_INFO and COMPONENT_INFO layer
 * rows keyed by TEMPLATE_ID.
 */
public class PosterDatabase extends SQLiteOpenHelper {

    public PosterDatabase(Context context) {
        // SQLiteOpenHelper calls onCreate only when the database file is first created; a file
        // that already exists at version 1 keeps the tables it has.
        super(context, "poster_designs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column names here must match the strings used by the insert and read methods
        // exactly, including SAVE_HIEGHT, because the readers look columns up by name.
        db.execSQL("CREATE TABLE TEMPLATES (TEMPLATE_ID INTEGER PRIMARY KEY AUTOINCREMENT, THUMB_URI TEXT, FRAME_NAME TEXT, TEMP_PATH TEXT, TEMP_PATH_1 TEXT, RATIO TEXT, PROFILE_TYPE TEXT, SEEK_VALUE TEXT, TYPE TEXT, TEMPCOLOR TEXT, OVERLAY_NAME TEXT, OVERLAY_OPACITY INTEGER, OVERLAY_BLUR INTEGER, SAVE_WIDTH TEXT, SAVE_HIEGHT TEXT)");
        // TEMPLATE_ID is a plain INTEGER column with no constraint; the link to TEMPLATES exists
        // only through the values that insertText stores.
        db.execSQL("CREATE TABLE TEXT_INFO (TEXT_ID INTEGER PRIMARY KEY AUTOINCREMENT, TEMPLATE_ID INTEGER, ORDER_NO INTEGER, TEXT TEXT, TEXT_SIZE REAL, FONT_NAME TEXT, COLOR INTEGER, ALIGNMENT INTEGER, BOLD INTEGER, ITALIC INTEGER, UNDERLINE INTEGER, STRIKE INTEGER, TEXT_CASE INTEGER, LETTER_SPACING REAL, LINE_SPACING REAL, CURVE_ANGLE REAL, SHADOW_COLOR INTEGER, SHADOW_RADIUS INTEGER, SHADOW_DX REAL, SHADOW_DY REAL, BG_TEXTURE TEXT, BG_COLOR INTEGER, BG_ALPHA INTEGER, ALPHA INTEGER, OPACITY INTEGER, POS_X REAL, POS_Y REAL, WIDTH REAL, HEIGHT REAL, ROTATION REAL, SCALE REAL, LOCK_STATE INTEGER, TYPE TEXT)");
        // Components are filtered by TEMPLATE_ID and TYPE together in getComponents, and both path
        // columns are plain text.
        db.execSQL("CREATE TABLE COMPONENT_INFO (COMP_ID INTEGER PRIMARY KEY AUTOINCREMENT, TEMPLATE_ID INTEGER, ORDER_NO INTEGER, POS_X REAL, POS_Y REAL, WIDTH REAL, HEIGHT REAL, ROTATION REAL, SCALE REAL, TYPE TEXT, COLOR INTEGER, OPACITY INTEGER, LOCK_STATE INTEGER, IMAGE_PATH TEXT, LOCAL_PATH TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copies every field except TEMPLATE_ID, so SQLite assigns a new id through AUTOINCREMENT.
     * SQLiteDatabase.insert returns that id, or -1 on failure rather than throwing.
     * getWritableDatabase opens the file, or creates it on first use.
     */
    public long insertTemplate(TemplateInfo template) {
        ContentValues values = new ContentValues();
        values.put("THUMB_URI", template.getTHUMB_URI());
        values.put("FRAME_NAME", template.getFRAME_NAME());
        values.put("TEMP_PATH", template.getTEMP_PATH());
        values.put("TEMP_PATH_1", template.getTEMP_PATH_1());
        values.put("RATIO", template.getRATIO());
        values.put("PROFILE_TYPE", template.getPROFILE_TYPE());
        values.put("SEEK_VALUE", template.getSEEK_VALUE());
        values.put("TYPE", template.getTYPE());
        values.put("TEMPCOLOR", template.getTEMPCOLOR());
        values.put("OVERLAY_NAME", template.getOVERLAY_NAME());
        values.put("OVERLAY_OPACITY", template.getOVERLAY_OPACITY());
        values.put("OVERLAY_BLUR", template.getOVERLAY_BLUR());
        values.put("SAVE_WIDTH", template.getSAVE_WIDTH());
        values.put("SAVE_HIEGHT", template.getSAVE_HIEGHT());
        // The id returned here is the value that getTexts and getComponents filter on for this
        // design's layers.
        return getWritableDatabase().insert("TEMPLATES", null, values);
    }

    /**
     * Returns zero or one template, since TEMPLATE_ID is the primary key; the list shape comes
     * from the shared reader.
     */
    public ArrayList<TemplateInfo> getTemplates(int templateId) {
        return readTemplates("TEMPLATE_ID=?", String.valueOf(templateId));
    }

    /**
     * Returns all templates whose TYPE equals type exactly, in ascending TEMPLATE_ID. type must
     * not be null, because a null bind argument makes the query throw IllegalArgumentException.
     */
    public ArrayList<TemplateInfo> getTemplatesByType(String type) {
        return readTemplates("TYPE=?", type);
    }

    /**
     * Shared reader for both lookups: where holds a single placeholder that arg fills, and rows
     * come back ordered by TEMPLATE_ID. Null text columns become empty strings through readString,
     * and null integer columns read as 0.
     */
    private ArrayList<TemplateInfo> readTemplates(String where, String arg) {
        ArrayList<TemplateInfo> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("TEMPLATES", null, where, new String[]{arg}, null, null, "TEMPLATE_ID");
        // The cursor starts before the first row, so the loop visits every row, and an empty
        // result yields an empty list.
        while (cursor.moveToNext()) {
            TemplateInfo template = new TemplateInfo();
            template.setTEMPLATE_ID(readInt(cursor, "TEMPLATE_ID"));
            template.setTHUMB_URI(readString(cursor, "THUMB_URI"));
            template.setFRAME_NAME(readString(cursor, "FRAME_NAME"));
            template.setTEMP_PATH(readString(cursor, "TEMP_PATH"));
            template.setTEMP_PATH_1(readString(cursor, "TEMP_PATH_1"));
            template.setRATIO(readString(cursor, "RATIO"));
            template.setPROFILE_TYPE(readString(cursor, "PROFILE_TYPE"));
            template.setSEEK_VALUE(readString(cursor, "SEEK_VALUE"));
            template.setTYPE(readString(cursor, "TYPE"));
            template.setTEMPCOLOR(readString(cursor, "TEMPCOLOR"));
            template.setOVERLAY_NAME(readString(cursor, "OVERLAY_NAME"));
            template.setOVERLAY_OPACITY(readInt(cursor, "OVERLAY_OPACITY"));
            template.setOVERLAY_BLUR(readInt(cursor, "OVERLAY_BLUR"));
            template.setSAVE_WIDTH(readString(cursor, "SAVE_WIDTH"));
            template.setSAVE_HIEGHT(readString(cursor, "SAVE_HIEGHT"));
            list.add(template);
        }
        cursor.close();
        return list;
    }

    /**
     * Stores every TextInfo field, templateId and order included; getTexts finds this row only
     * through the templateId written here. Returns the new TEXT_ID, or -1 if the insert fails.
     */
    public long insertText(TextInfo textInfo) {
        ContentValues values = new ContentValues();
        values.put("TEMPLATE_ID", textInfo.templateId);
        values.put("ORDER_NO", textInfo.order);
        values.put("TEXT", textInfo.text);
        values.put("TEXT_SIZE", textInfo.textSize);
        values.put("FONT_NAME", textInfo.fontName);
        values.put("COLOR", textInfo.color);
        values.put("ALIGNMENT", textInfo.alignment);
        values.put("BOLD", textInfo.bold);
        values.put("ITALIC", textInfo.italic);
        values.put("UNDERLINE", textInfo.underline);
        values.put("STRIKE", textInfo.strikeThrough);
        values.put("TEXT_CASE", textInfo.textCase);
        values.put("LETTER_SPACING", textInfo.letterSpacing);
        values.put("LINE_SPACING", textInfo.lineSpacing);
        values.put("CURVE_ANGLE", textInfo.curveAngle);
        values.put("SHADOW_COLOR", textInfo.shadowColor);
        values.put("SHADOW_RADIUS", textInfo.shadowRadius);
        values.put("SHADOW_DX", textInfo.shadowDx);
        values.put("SHADOW_DY", textInfo.shadowDy);
        values.put("BG_TEXTURE", textInfo.bgTexture);
        values.put("BG_COLOR", textInfo.bgColor);
        values.put("BG_ALPHA", textInfo.bgAlpha);
        values.put("ALPHA", textInfo.alpha);
        values.put("OPACITY", textInfo.opacity);
        values.put("POS_X", textInfo.posX);
        values.put("POS_Y", textInfo.posY);
        values.put("WIDTH", textInfo.width);
        values.put("HEIGHT", textInfo.height);
        values.put("ROTATION", textInfo.rotation);
        values.put("SCALE", textInfo.scale);
        values.put("LOCK_STATE", textInfo.lockState);
        values.put("TYPE", textInfo.type);
        return getWritableDatabase().insert("TEXT_INFO", null, values);
    }

    /**
     * Returns every text layer of one design, sorted by ascending ORDER_NO: stored orders 2, 0, 1
     * come back as 0, 1, 2. Rows that share an ORDER_NO come in an order SQLite leaves undefined.
     * TEXT_ID is not read back into the objects.
     */
    public ArrayList<TextInfo> getTexts(int templateId) {
        ArrayList<TextInfo> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("TEXT_INFO", null, "TEMPLATE_ID=?", new String[]{String.valueOf(templateId)}, null, null, "ORDER_NO");
        while (cursor.moveToNext()) {
            TextInfo textInfo = new TextInfo();
            textInfo.templateId = readInt(cursor, "TEMPLATE_ID");
            textInfo.order = readInt(cursor, "ORDER_NO");
            textInfo.text = readString(cursor, "TEXT");
            textInfo.textSize = readFloat(cursor, "TEXT_SIZE");
            textInfo.fontName = readString(cursor, "FONT_NAME");
            textInfo.color = readInt(cursor, "COLOR");
            textInfo.alignment = readInt(cursor, "ALIGNMENT");
            textInfo.bold = readInt(cursor, "BOLD");
            textInfo.italic = readInt(cursor, "ITALIC");
            textInfo.underline = readInt(cursor, "UNDERLINE");
            textInfo.strikeThrough = readInt(cursor, "STRIKE");
            textInfo.textCase = readInt(cursor, "TEXT_CASE");
            textInfo.letterSpacing = readFloat(cursor, "LETTER_SPACING");
            textInfo.lineSpacing = readFloat(cursor, "LINE_SPACING");
            textInfo.curveAngle = readFloat(cursor, "CURVE_ANGLE");
            textInfo.shadowColor = readInt(cursor, "SHADOW_COLOR");
            textInfo.shadowRadius = readInt(cursor, "SHADOW_RADIUS");
            textInfo.shadowDx = readFloat(cursor, "SHADOW_DX");
            textInfo.shadowDy = readFloat(cursor, "SHADOW_DY");
            textInfo.bgTexture = readString(cursor, "BG_TEXTURE");
            textInfo.bgColor = readInt(cursor, "BG_COLOR");
            textInfo.bgAlpha = readInt(cursor, "BG_ALPHA");
            textInfo.alpha = readInt(cursor, "ALPHA");
            textInfo.opacity = readInt(cursor, "OPACITY");
            textInfo.posX = readFloat(cursor, "POS_X");
            textInfo.posY = readFloat(cursor, "POS_Y");
            textInfo.width = readFloat(cursor, "WIDTH");
            textInfo.height = readFloat(cursor, "HEIGHT");
            textInfo.rotation = readFloat(cursor, "ROTATION");
            textInfo.scale = readFloat(cursor, "SCALE");
            textInfo.lockState = readInt(cursor, "LOCK_STATE");
            textInfo.type = readString(cursor, "TYPE");
            list.add(textInfo);
        }
        cursor.close();
        return list;
    }

    /**
     * Follows the same pattern as insertText: SQLite assigns COMP_ID, and the method returns it,
     * or -1 if the insert fails.
     */
    public long insertComponent(ComponentInfo component) {
        ContentValues values = new ContentValues();
        values.put("TEMPLATE_ID", component.templateId);
        values.put("ORDER_NO", component.order);
        values.put("POS_X", component.posX);
        values.put("POS_Y", component.posY);
        values.put("WIDTH", component.width);
        values.put("HEIGHT", component.height);
        values.put("ROTATION", component.rotation);
        values.put("SCALE", component.scale);
        values.put("TYPE", component.type);
        values.put("COLOR", component.color);
        values.put("OPACITY", component.opacity);
        values.put("LOCK_STATE", component.lockState);
        values.put("IMAGE_PATH", component.imagePath);
        values.put("LOCAL_PATH", component.localPath);
        return getWritableDatabase().insert("COMPONENT_INFO", null, values);
    }

    /**
     * Filters on both design and TYPE, so a caller that needs every kind of component queries once
     * per type. Rows come back by ascending ORDER_NO, and type must not be null for the same
     * binding reason as in getTemplatesByType.
     */
    public ArrayList<ComponentInfo> getComponents(int templateId, String type) {
        ArrayList<ComponentInfo> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("COMPONENT_INFO", null, "TEMPLATE_ID=? AND TYPE=?", new String[]{String.valueOf(templateId), type}, null, null, "ORDER_NO");
        while (cursor.moveToNext()) {
            ComponentInfo component = new ComponentInfo();
            component.templateId = readInt(cursor, "TEMPLATE_ID");
            component.order = readInt(cursor, "ORDER_NO");
            component.posX = readFloat(cursor, "POS_X");
            component.posY = readFloat(cursor, "POS_Y");
            component.width = readFloat(cursor, "WIDTH");
            component.height = readFloat(cursor, "HEIGHT");
            component.rotation = readFloat(cursor, "ROTATION");
            component.scale = readFloat(cursor, "SCALE");
            component.type = readString(cursor, "TYPE");
            component.color = readInt(cursor, "COLOR");
            component.opacity = readInt(cursor, "OPACITY");
            component.lockState = readInt(cursor, "LOCK_STATE");
            component.imagePath = readString(cursor, "IMAGE_PATH");
            component.localPath = readString(cursor, "LOCAL_PATH");
            list.add(component);
        }
        cursor.close();
        return list;
    }

    /**
     * Turns SQL NULL into an empty string, so text fields never come back null, and a stored empty
     * string cannot be told apart from NULL.
     */
    private static String readString(Cursor cursor, String column) {
        // getColumnIndex returns -1 for a name the query lacks, and reading that index throws, so
        // each name must match the CREATE TABLE text.
        String value = cursor.getString(cursor.getColumnIndex(column));
        return value == null ? "" : value;
    }

    /**
     * A NULL cell reads as 0, so a missing value looks the same as a stored 0.
     */
    private static int readInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    /**
     * A NULL cell reads as 0.0, as with readInt.
     */
    private static float readFloat(Cursor cursor, String column) {
        return cursor.getFloat(cursor.getColumnIndex(column));
    }
}
