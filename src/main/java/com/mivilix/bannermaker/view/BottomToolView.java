/*
 * A bottom bar of five tool buttons for the portrait editor. Each tap runs a select method that
 * acts on the EditingActivity set as listener and then moves the highlight with setCurrentTool.
 * currentTool records the lit button, and every select method returns at once when its tool is
 * already current, so a second tap on the same button does nothing until another tool is chosen.
 * Each select method casts the listener to EditingActivity; with no listener set, a tap only moves
 * the highlight. Background and art start other activities for a result, save opens a size dialog,
 * effect shows a fragment in the tool frame and text opens a text dialog.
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
import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;
import com.mivilix.bannermaker.activity.stickeractivity.StickerImageActivity;

import unnamed.NetworkUtils;
import unnamed.SaveDefaultClickListener;
import unnamed.SaveRatioClickListener;
import unnamed.ToolType;
import androidx.appcompat.app.AlertDialog;

public class BottomToolView extends LinearLayout {

    /**
     * Declares nothing; the select methods cast whatever is set to EditingActivity, so any other
     * implementation fails with ClassCastException on the first tap.
     */
    public interface DesignToolListener
    {
    }

    public IconToolView backgroundTool;
    public BottomToolView.DesignToolListener designToolListener;
    public IconToolView artTool;
    public IconToolView effectTool;
    /**
     * Starts at NONE, so no button is lit until a tool is selected.
     */
    public ToolType currentTool = ToolType.NONE;
    /**
     * Colour of the lit button, set once in the constructor.
     */
    public int highlightColor;
    public IconToolView saveTool;
    public IconToolView textTool;

    public BottomToolView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        // With this view as root, the layout is attached to it and the root is returned, so
        // toolsView is this bar and the lookups search its new children.
        final LinearLayout toolsView = (LinearLayout) inflate(context, R.layout.view_design_tool, (ViewGroup) this);
        this.backgroundTool = toolsView.findViewById(R.id.itemBackground);
        this.artTool = toolsView.findViewById(R.id.itemArt);
        this.effectTool = toolsView.findViewById(R.id.itemEffect);
        this.textTool = toolsView.findViewById(R.id.itemText);
        this.saveTool = toolsView.findViewById(R.id.itemSave);
        // Each button only forwards to its select method, which decides whether anything happens.
        backgroundTool.setOnClickListener((view) -> {
            BottomToolView.this.selectBackground();
        });
        saveTool.setOnClickListener((view) -> {
            BottomToolView.this.selectSave();
        });
        this.artTool.setOnClickListener((view) -> {
            BottomToolView.this.selectArt();
        });
        this.effectTool.setOnClickListener((view) -> {
            BottomToolView.this.selectEffect();
        });
        this.textTool.setOnClickListener((view) -> {
            BottomToolView.this.selectText();
        });
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BottomToolView);
        if (typedArray != null) {
            try {
                // Reads index 0 of the BottomToolView styleable and falls back to the first colour
                // returned for subTextColor; recycle runs in finally even if that lookup throws.
                this.highlightColor = typedArray.getColor(0, NetworkUtils.getThemeColors(context, R.attr.subTextColor)[0]);
            } finally {
                typedArray.recycle();
            }
        }
    }

    public void selectBackground()
    {
        final ToolType tool = ToolType.BACKGROUND;
        if (this.currentTool != tool)
        {
            final DesignToolListener designToolListener = this.designToolListener;
            if (designToolListener != null)
            {
                EditingActivity activity = (EditingActivity) designToolListener;
                Intent intent = new Intent(activity, BackgroundActivity.class);
                // ratio is passed on under isRatio; the picker's result comes back to the activity
                // under request code 9082.
                intent.putExtra("isRatio", activity.ratio);
                intent.putExtra("isActivityResult", true);
                activity.startActivityForResult(intent, 9082);
                // activity.bottomToolView may be a different bar; if it is this one, the
                // setCurrentTool call after it just re-lights the same button.
                activity.bottomToolView.setCurrentTool(tool);
            }
            this.setCurrentTool(tool);
        }
    }

    public void selectSave()
    {
        final ToolType tool = ToolType.SAVE;
        if (this.currentTool != tool)
        {
            final BottomToolView.DesignToolListener designToolListener = this.designToolListener;
            if (designToolListener != null)
            {
                EditingActivity activity = (EditingActivity) designToolListener;
                // Closes the tool frame first whenever the activity's bar shows any tool.
                if (activity.bottomToolView.getCurrentTool() != ToolType.NONE) {
                    activity.hideToolFrame();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.save_dialog, null);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                // Back and outside taps do not close it; both button listeners are handed the
                // dialog.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView ratioButton = (TextView) dialogView.findViewById(R.id.btnRatio);
                // ratio must contain a colon: "1080:720" splits into {"1080", "720"} and shows as
                // 1080px × 720px; without a colon, index 1 throws ArrayIndexOutOfBoundsException.
                String[] ratioParts = activity.ratio.split(":");
                ratioButton.setText("" + ratioParts[0] + "px \u00d7 " + ratioParts[1] + "px");
                ratioButton.setOnClickListener(new SaveRatioClickListener(activity, ratioParts, dialog));
                TextView defaultButton = (TextView) dialogView.findViewById(R.id.btnDefault);
                // Shows the activity's saveWidth and saveHeight as they stand when the dialog is
                // built.
                defaultButton.setText("" + activity.saveWidth + "px \u00d7 " + activity.saveHeight + "px");
                defaultButton.setOnClickListener(new SaveDefaultClickListener(activity, dialog));
                dialog.show();
            }
            // SAVE stays lit after the dialog opens, so another tap on save is ignored until a
            // different tool is chosen.
            this.setCurrentTool(tool);
        }
    }

    public void selectArt()
    {
        final ToolType tool = ToolType.ART;
        if (this.currentTool != tool)
        {
            final DesignToolListener designToolListener = this.designToolListener;
            if (designToolListener != null)
            {
                EditingActivity activity = (EditingActivity) designToolListener;
                // The sticker picker's result comes back under request code 9092.
                activity.startActivityForResult(new Intent(activity, StickerImageActivity.class), 9092);
                // Resets the activity's bar to NONE before this bar is set to ART; if both are the
                // same bar, ART is the state that remains.
                activity.bottomToolView.setCurrentTool(ToolType.NONE);
            }
            this.setCurrentTool(tool);
        }
    }

    public void selectEffect()
    {
        final ToolType tool = ToolType.EFFECT;
        if (this.currentTool != tool)
        {
            final DesignToolListener designToolListener = this.designToolListener;

            if (designToolListener != null) {
                EditingActivity activity = (EditingActivity) designToolListener;
                final ToolType noneTool = ToolType.NONE;
                // Shows the effect fragment and slides the frame up only when it is hidden, so a
                // frame that is already visible is not animated again.
                activity.showToolFragment(activity.effectFragment);
                if (activity.toolFrame.getVisibility() != View.VISIBLE) {
                    activity.toolFrame.startAnimation(activity.slideUpAnim);
                    activity.toolFrame.setVisibility(View.VISIBLE);
                }
                // Clears the selection on the static EditingActivity.instance, which need not be
                // the listener activity.
                EditingActivity.instance.selectedSticker = null;
                // The activity's bar is set to NONE twice, and this bar is set to EFFECT below.
                activity.bottomToolView.setCurrentTool(noneTool);
                activity.bottomToolView.setCurrentTool(noneTool);
            }
           this.setCurrentTool(tool);
        }
    }

    public void selectText()
    {
        final ToolType tool = ToolType.TEXT;
        if (this.currentTool != tool)
        {
            final DesignToolListener designToolListener = this.designToolListener;
            if (designToolListener != null)
            {
               ((EditingActivity) designToolListener).showAddTextDialog("");
            }
            this.setCurrentTool(tool);
        }
    }

    public ToolType getCurrentTool()
    {
        return this.currentTool;
    }

    /**
     * Clears the old button to transparent before currentTool is overwritten, then lights the new
     * one. NONE lights no button.
     */
    public void setCurrentTool(final ToolType newTool)
    {
        // Unlights the button of the tool being left; NONE matches no case and changes nothing.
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
        // newTool must not be null: null would be stored in currentTool and the switch below would
        // throw NullPointerException, as would the first switch on every later call.
        this.currentTool = newTool;
        switch (newTool) {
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
     * Without a listener, taps only move the highlight.
     */
    public void setDesignToolViewListener(final DesignToolListener designToolListener) {
        this.designToolListener = designToolListener;
    }

}
