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
        super(context, "poster_designs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE TEMPLATES (TEMPLATE_ID INTEGER PRIMARY KEY AUTOINCREMENT, THUMB_URI TEXT, FRAME_NAME TEXT, TEMP_PATH TEXT, TEMP_PATH_1 TEXT, RATIO TEXT, PROFILE_TYPE TEXT, SEEK_VALUE TEXT, TYPE TEXT, TEMPCOLOR TEXT, OVERLAY_NAME TEXT, OVERLAY_OPACITY INTEGER, OVERLAY_BLUR INTEGER, SAVE_WIDTH TEXT, SAVE_HIEGHT TEXT)");
        db.execSQL("CREATE TABLE TEXT_INFO (TEXT_ID INTEGER PRIMARY KEY AUTOINCREMENT, TEMPLATE_ID INTEGER, ORDER_NO INTEGER, TEXT TEXT, TEXT_SIZE REAL, FONT_NAME TEXT, COLOR INTEGER, ALIGNMENT INTEGER, BOLD INTEGER, ITALIC INTEGER, UNDERLINE INTEGER, STRIKE INTEGER, TEXT_CASE INTEGER, LETTER_SPACING REAL, LINE_SPACING REAL, CURVE_ANGLE REAL, SHADOW_COLOR INTEGER, SHADOW_RADIUS INTEGER, SHADOW_DX REAL, SHADOW_DY REAL, BG_TEXTURE TEXT, BG_COLOR INTEGER, BG_ALPHA INTEGER, ALPHA INTEGER, OPACITY INTEGER, POS_X REAL, POS_Y REAL, WIDTH REAL, HEIGHT REAL, ROTATION REAL, SCALE REAL, LOCK_STATE INTEGER, TYPE TEXT)");
        db.execSQL("CREATE TABLE COMPONENT_INFO (COMP_ID INTEGER PRIMARY KEY AUTOINCREMENT, TEMPLATE_ID INTEGER, ORDER_NO INTEGER, POS_X REAL, POS_Y REAL, WIDTH REAL, HEIGHT REAL, ROTATION REAL, SCALE REAL, TYPE TEXT, COLOR INTEGER, OPACITY INTEGER, LOCK_STATE INTEGER, IMAGE_PATH TEXT, LOCAL_PATH TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insertTemplate(TemplateInfo t) {
        ContentValues v = new ContentValues();
        v.put("THUMB_URI", t.getTHUMB_URI());
        v.put("FRAME_NAME", t.getFRAME_NAME());
        v.put("TEMP_PATH", t.getTEMP_PATH());
        v.put("TEMP_PATH_1", t.getTEMP_PATH_1());
        v.put("RATIO", t.getRATIO());
        v.put("PROFILE_TYPE", t.getPROFILE_TYPE());
        v.put("SEEK_VALUE", t.getSEEK_VALUE());
        v.put("TYPE", t.getTYPE());
        v.put("TEMPCOLOR", t.getTEMPCOLOR());
        v.put("OVERLAY_NAME", t.getOVERLAY_NAME());
        v.put("OVERLAY_OPACITY", t.getOVERLAY_OPACITY());
        v.put("OVERLAY_BLUR", t.getOVERLAY_BLUR());
        v.put("SAVE_WIDTH", t.getSAVE_WIDTH());
        v.put("SAVE_HIEGHT", t.getSAVE_HIEGHT());
        return getWritableDatabase().insert("TEMPLATES", null, v);
    }

    public ArrayList<TemplateInfo> getTemplates(int templateId) {
        return readTemplates("TEMPLATE_ID=?", String.valueOf(templateId));
    }

    public ArrayList<TemplateInfo> getTemplatesByType(String type) {
        return readTemplates("TYPE=?", type);
    }

    private ArrayList<TemplateInfo> readTemplates(String where, String arg) {
        ArrayList<TemplateInfo> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query("TEMPLATES", null, where, new String[]{arg}, null, null, "TEMPLATE_ID");
        while (c.moveToNext()) {
            TemplateInfo t = new TemplateInfo();
            t.setTEMPLATE_ID(num(c, "TEMPLATE_ID"));
            t.setTHUMB_URI(str(c, "THUMB_URI"));
            t.setFRAME_NAME(str(c, "FRAME_NAME"));
            t.setTEMP_PATH(str(c, "TEMP_PATH"));
            t.setTEMP_PATH_1(str(c, "TEMP_PATH_1"));
            t.setRATIO(str(c, "RATIO"));
            t.setPROFILE_TYPE(str(c, "PROFILE_TYPE"));
            t.setSEEK_VALUE(str(c, "SEEK_VALUE"));
            t.setTYPE(str(c, "TYPE"));
            t.setTEMPCOLOR(str(c, "TEMPCOLOR"));
            t.setOVERLAY_NAME(str(c, "OVERLAY_NAME"));
            t.setOVERLAY_OPACITY(num(c, "OVERLAY_OPACITY"));
            t.setOVERLAY_BLUR(num(c, "OVERLAY_BLUR"));
            t.setSAVE_WIDTH(str(c, "SAVE_WIDTH"));
            t.setSAVE_HIEGHT(str(c, "SAVE_HIEGHT"));
            list.add(t);
        }
        c.close();
        return list;
    }

    public long insertText(TextInfo t) {
        ContentValues v = new ContentValues();
        v.put("TEMPLATE_ID", t.templateId);
        v.put("ORDER_NO", t.order);
        v.put("TEXT", t.text);
        v.put("TEXT_SIZE", t.textSize);
        v.put("FONT_NAME", t.fontName);
        v.put("COLOR", t.color);
        v.put("ALIGNMENT", t.alignment);
        v.put("BOLD", t.bold);
        v.put("ITALIC", t.italic);
        v.put("UNDERLINE", t.underline);
        v.put("STRIKE", t.strikeThrough);
        v.put("TEXT_CASE", t.textCase);
        v.put("LETTER_SPACING", t.letterSpacing);
        v.put("LINE_SPACING", t.lineSpacing);
        v.put("CURVE_ANGLE", t.curveAngle);
        v.put("SHADOW_COLOR", t.shadowColor);
        v.put("SHADOW_RADIUS", t.shadowRadius);
        v.put("SHADOW_DX", t.shadowDx);
        v.put("SHADOW_DY", t.shadowDy);
        v.put("BG_TEXTURE", t.bgTexture);
        v.put("BG_COLOR", t.bgColor);
        v.put("BG_ALPHA", t.bgAlpha);
        v.put("ALPHA", t.alpha);
        v.put("OPACITY", t.opacity);
        v.put("POS_X", t.posX);
        v.put("POS_Y", t.posY);
        v.put("WIDTH", t.width);
        v.put("HEIGHT", t.height);
        v.put("ROTATION", t.rotation);
        v.put("SCALE", t.scale);
        v.put("LOCK_STATE", t.lockState);
        v.put("TYPE", t.type);
        return getWritableDatabase().insert("TEXT_INFO", null, v);
    }

    public ArrayList<TextInfo> getTexts(int templateId) {
        ArrayList<TextInfo> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query("TEXT_INFO", null, "TEMPLATE_ID=?", new String[]{String.valueOf(templateId)}, null, null, "ORDER_NO");
        while (c.moveToNext()) {
            TextInfo t = new TextInfo();
            t.templateId = num(c, "TEMPLATE_ID");
            t.order = num(c, "ORDER_NO");
            t.text = str(c, "TEXT");
            t.textSize = real(c, "TEXT_SIZE");
            t.fontName = str(c, "FONT_NAME");
            t.color = num(c, "COLOR");
            t.alignment = num(c, "ALIGNMENT");
            t.bold = num(c, "BOLD");
            t.italic = num(c, "ITALIC");
            t.underline = num(c, "UNDERLINE");
            t.strikeThrough = num(c, "STRIKE");
            t.textCase = num(c, "TEXT_CASE");
            t.letterSpacing = real(c, "LETTER_SPACING");
            t.lineSpacing = real(c, "LINE_SPACING");
            t.curveAngle = real(c, "CURVE_ANGLE");
            t.shadowColor = num(c, "SHADOW_COLOR");
            t.shadowRadius = num(c, "SHADOW_RADIUS");
            t.shadowDx = real(c, "SHADOW_DX");
            t.shadowDy = real(c, "SHADOW_DY");
            t.bgTexture = str(c, "BG_TEXTURE");
            t.bgColor = num(c, "BG_COLOR");
            t.bgAlpha = num(c, "BG_ALPHA");
            t.alpha = num(c, "ALPHA");
            t.opacity = num(c, "OPACITY");
            t.posX = real(c, "POS_X");
            t.posY = real(c, "POS_Y");
            t.width = real(c, "WIDTH");
            t.height = real(c, "HEIGHT");
            t.rotation = real(c, "ROTATION");
            t.scale = real(c, "SCALE");
            t.lockState = num(c, "LOCK_STATE");
            t.type = str(c, "TYPE");
            list.add(t);
        }
        c.close();
        return list;
    }

    public long insertComponent(ComponentInfo t) {
        ContentValues v = new ContentValues();
        v.put("TEMPLATE_ID", t.templateId);
        v.put("ORDER_NO", t.order);
        v.put("POS_X", t.posX);
        v.put("POS_Y", t.posY);
        v.put("WIDTH", t.width);
        v.put("HEIGHT", t.height);
        v.put("ROTATION", t.rotation);
        v.put("SCALE", t.scale);
        v.put("TYPE", t.type);
        v.put("COLOR", t.color);
        v.put("OPACITY", t.opacity);
        v.put("LOCK_STATE", t.lockState);
        v.put("IMAGE_PATH", t.imagePath);
        v.put("LOCAL_PATH", t.localPath);
        return getWritableDatabase().insert("COMPONENT_INFO", null, v);
    }

    public ArrayList<ComponentInfo> getComponents(int templateId, String type) {
        ArrayList<ComponentInfo> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query("COMPONENT_INFO", null, "TEMPLATE_ID=? AND TYPE=?", new String[]{String.valueOf(templateId), type}, null, null, "ORDER_NO");
        while (c.moveToNext()) {
            ComponentInfo t = new ComponentInfo();
            t.templateId = num(c, "TEMPLATE_ID");
            t.order = num(c, "ORDER_NO");
            t.posX = real(c, "POS_X");
            t.posY = real(c, "POS_Y");
            t.width = real(c, "WIDTH");
            t.height = real(c, "HEIGHT");
            t.rotation = real(c, "ROTATION");
            t.scale = real(c, "SCALE");
            t.type = str(c, "TYPE");
            t.color = num(c, "COLOR");
            t.opacity = num(c, "OPACITY");
            t.lockState = num(c, "LOCK_STATE");
            t.imagePath = str(c, "IMAGE_PATH");
            t.localPath = str(c, "LOCAL_PATH");
            list.add(t);
        }
        c.close();
        return list;
    }

    private static String str(Cursor c, String column) {
        String value = c.getString(c.getColumnIndex(column));
        return value == null ? "" : value;
    }

    private static int num(Cursor c, String column) {
        return c.getInt(c.getColumnIndex(column));
    }

    private static float real(Cursor c, String column) {
        return c.getFloat(c.getColumnIndex(column));
    }
}
