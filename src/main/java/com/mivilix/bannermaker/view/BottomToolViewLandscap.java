/*
 * A landscape bottom bar of five tool buttons. Each tap runs a select method that acts on the
 * EditingLandscapActivity set as listener and then moves the highlight through setCurrentTool.
 * currentTool holds the lit tool, and every select method returns at once while its tool is
 * already current. Every select method casts the listener to EditingLandscapActivity, so any other
 * listener fails on the first tap; with no listener, a tap only moves the highlight. Background
 * and art start other activities for a result, save opens the size dialog with the landscape
 * button listeners, effect asks the activity to show its effect tools and text opens a text
 * dialog.
 */
package com.mivilix.bannermaker.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.bgActivity.BackgroundActivity;
import com.mivilix.bannermaker.activity.editingactivity.EditingLandscapActivity;
import com.mivilix.bannermaker.activity.stickeractivity.StickerImageActivity;

import unnamed.LandscapSaveDefaultClickListener;
import unnamed.LandscapSaveRatioClickListener;
import unnamed.NetworkUtils;
import unnamed.ToolType;
import androidx.appcompat.app.AlertDialog;

public class BottomToolViewLandscap extends LinearLayout {

    public DesignToolListener designToolListener;
    public IconToolViewLandscap backgroundTool;
    public IconToolViewLandscap artTool;
    public IconToolViewLandscap effectTool;
    public IconToolViewLandscap textTool;
    public IconToolViewLandscap saveTool;
    /**
     * NONE at start, so no button is lit.
     */
    public ToolType currentTool = ToolType.NONE;
    public int highlightColor;

    public BottomToolViewLandscap(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
       // Inflating into this view returns this view, so the button lookups search the newly
       // attached layout.
       final LinearLayout toolsView = (LinearLayout) inflate(context, R.layout.view_design_tool_landscap, (ViewGroup)this);
        backgroundTool = toolsView.findViewById(R.id.itemBackground);
        artTool = toolsView.findViewById(R.id.itemArt);
        effectTool = toolsView.findViewById(R.id.itemEffect);
        textTool = toolsView.findViewById(R.id.itemText);
        saveTool = toolsView.findViewById(R.id.itemSave);

        // Each tap only calls the matching select method.
        backgroundTool.setOnClickListener(view -> selectBackground());
        saveTool.setOnClickListener(view -> selectSave());
        artTool.setOnClickListener(view -> selectArt());
        effectTool.setOnClickListener(view -> selectEffect());
        textTool.setOnClickListener(view -> selectText());

        // Reads the BottomToolView styleable; index 0 falls back to the first subTextColor theme
        // colour, and the array is recycled in finally.
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BottomToolView);
        if (typedArray != null) {
            try {
                this.highlightColor = typedArray.getColor(0, NetworkUtils.getThemeColors(context, R.attr.subTextColor)[0]);
            }
            finally {
                typedArray.recycle();
            }
        }
    }
    
    public void selectBackground() {
        final  ToolType tool = ToolType.BACKGROUND;
        if (this.currentTool != tool) {
            final DesignToolListener designToolListener = this.designToolListener;
            if (designToolListener != null) {
                EditingLandscapActivity activity = (EditingLandscapActivity) designToolListener;
                Intent intent = new Intent(activity, BackgroundActivity.class);
                // Forwards ratio as isRatio; the picker's result comes back under request code
                // 9082.
                intent.putExtra("isRatio", activity.ratio);
                intent.putExtra("isActivityResult", true);
                activity.startActivityForResult(intent, 9082);
                // If activity.bottomToolView is this bar, the later call only re-lights
                // BACKGROUND.
                activity.bottomToolView.setCurrentTool(tool);
            }
            this.setCurrentTool(tool);
        }
    }
    
    public void selectSave() {
        final ToolType tool = ToolType.SAVE;
        if (this.currentTool != tool) {
            final DesignToolListener designToolListener = this.designToolListener;
            if (designToolListener != null) {
                EditingLandscapActivity activity = (EditingLandscapActivity) designToolListener;
                // When the activity's bar shows any tool, resetToolsToEffect runs before the
                // dialog opens.
                if (activity.bottomToolView.getCurrentTool() != ToolType.NONE) {
                    activity.resetToolsToEffect();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.save_dialog, null);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                // Back and outside taps leave the dialog open; both button listeners are handed
                // it.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView ratioButton = (TextView) dialogView.findViewById(R.id.btnRatio);
                // ratio needs a colon: "1280:720" becomes 1280px × 720px, and a ratio without a
                // colon makes index 1 throw.
                String[] ratioParts = activity.ratio.split(":");
                ratioButton.setText("" + ratioParts[0] + "px \u00d7 " + ratioParts[1] + "px");
                ratioButton.setOnClickListener(new LandscapSaveRatioClickListener(activity, ratioParts, dialog));
                TextView defaultButton = (TextView) dialogView.findViewById(R.id.btnDefault);
                // saveWidth and saveHeight are read once, when the dialog is built.
                defaultButton.setText("" + activity.saveWidth + "px \u00d7 " + activity.saveHeight + "px");
                defaultButton.setOnClickListener(new LandscapSaveDefaultClickListener(activity, dialog));
                dialog.show();
            }
            this.setCurrentTool(tool);
        }
    }
    
    public void selectArt() {
        final ToolType tool = ToolType.ART;
        if (this.currentTool != tool) {
            final DesignToolListener designToolListener = this.designToolListener;
            if (designToolListener != null) {
                EditingLandscapActivity activity = (EditingLandscapActivity) designToolListener;
                activity.startActivityForResult(new Intent(activity, StickerImageActivity.class), 9092);
                // The activity's bar is set to NONE before this bar becomes ART, so if they are
                // the same bar, ART stays lit.
                activity.bottomToolView.setCurrentTool(ToolType.NONE);
            }
            this.setCurrentTool(tool);
        }
    }
    
    public void selectText() {
        final ToolType tool = ToolType.TEXT;
        if (this.currentTool != tool) {
            final DesignToolListener designToolListener = this.designToolListener;
            if (designToolListener != null) {
                ((EditingLandscapActivity) designToolListener).showAddTextDialog("");
            }
            this.setCurrentTool(tool);
        }
    }
    
    public ToolType getCurrentTool() {
        return this.currentTool;
    }
    
    public void selectEffect() {
        final ToolType tool = ToolType.EFFECT;
        if (this.currentTool != tool) {
            final DesignToolListener designToolListener = this.designToolListener;
            // What the effect tools show is decided entirely by the activity.
            if (designToolListener != null) {
                ((EditingLandscapActivity) designToolListener).showEffectTools();
            }
            this.setCurrentTool(tool);
        }
    }
    
    /**
     * The old highlight is cleared before currentTool changes. NONE leaves every button unlit.
     */
    public void setCurrentTool(final ToolType newType) {
        // Clears the lit button of the tool being left; NONE matches no case.
        switch (this.currentTool) {
            case SAVE: {
                this.saveTool.setBackgroundColor(Color.TRANSPARENT);
                break;
            }
            case EFFECT: {
                this.effectTool.setBackgroundColor(Color.TRANSPARENT);
                break;
            }
            case TEXT: {
                this.textTool.setBackgroundColor(Color.TRANSPARENT);
                break;
            }
            case ART: {
                this.artTool.setBackgroundColor(Color.TRANSPARENT);
                break;
            }
            case BACKGROUND: {
                this.backgroundTool.setBackgroundColor(Color.TRANSPARENT);
                break;
            }
        }
        // A null newType is stored here and then makes the switch below throw
        // NullPointerException, as does the first switch on every later call.
        this.currentTool = newType;
        switch (newType) {
            case SAVE: {
                this.saveTool.setBackgroundColor(this.highlightColor);
                break;
            }
            case EFFECT: {
                this.effectTool.setBackgroundColor(this.highlightColor);
                break;
            }
            case TEXT: {
                this.textTool.setBackgroundColor(this.highlightColor);
                break;
            }
            case ART: {
                this.artTool.setBackgroundColor(this.highlightColor);
                break;
            }
            case BACKGROUND: {
                this.backgroundTool.setBackgroundColor(this.highlightColor);
                break;
            }
        }
    }
    
    /**
     * Null is allowed; taps then change only the highlight.
     */
    public void setDesignToolViewListener(final DesignToolListener designToolListener) {
        this.designToolListener = designToolListener;
    }

    /**
     * Has no members; only EditingLandscapActivity works as a listener, because the select methods
     * cast to it.
     */
    public interface DesignToolListener
    {
    }

    /**
     * Extends DesignToolListener without adding members, so an implementer can also be passed to
     * setDesignToolViewListener.
     */
    public interface DesignToolViewListener extends DesignToolListener {
    }
}
