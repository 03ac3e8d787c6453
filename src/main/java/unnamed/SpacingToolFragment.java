/*
 * Three seek bars for a text layer's letter spacing, line spacing and curve. setSticker copies a
 * TextSticker's values onto the bars, and onProgressChanged converts user moves back into values
 * for the host's Listener. onAttach requires the host to implement Listener. Each bar maps
 * linearly: letter spacing as is, line spacing as 1.0 plus tenths, curve shifted by 360.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.mivilix.bannermaker.R;

/**
 * Letter spacing 0-50 (units of 0.02 em), line spacing 1.0-4.0 in tenths, curve -360..360 degrees.
 */
public class SpacingToolFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    public Listener listener;
    /**
     * Any bar other than the letter and line bars is treated as the curve bar in
     * onProgressChanged.
     */
    public SeekBar letterSeekBar, lineSeekBar, curveSeekBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(" must implement SpacingToolFragment.Listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landscap_spacing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        letterSeekBar = view.findViewById(R.id.seek_letter_spacing);
        lineSeekBar = view.findViewById(R.id.seek_line_spacing);
        curveSeekBar = view.findViewById(R.id.seek_curve);
        letterSeekBar.setMax(50);
        lineSeekBar.setMax(30);
        curveSeekBar.setMax(720);
        // 360 is the middle of 0..720, so the curve reads 0 before any sticker is applied.
        curveSeekBar.setProgress(360);
        letterSeekBar.setOnSeekBarChangeListener(this);
        lineSeekBar.setOnSeekBarChangeListener(this);
        curveSeekBar.setOnSeekBarChangeListener(this);
        // A sticker set before the view existed is applied again now that the bars exist.
        setSticker(sticker);
    }

    public void setSticker(StickerLayer sticker) {
        this.sticker = sticker;
        // The letterSeekBar null check covers all three bars, since onViewCreated assigns them
        // together. Layers that are not TextSticker leave the bars unchanged.
        if (sticker instanceof TextSticker && letterSeekBar != null) {
            TextSticker textSticker = (TextSticker) sticker;
            letterSeekBar.setProgress((int) textSticker.letterSpacing);
            // A multiplier of 1.5 gives 1.5 * 10 - 10 = 5.
            lineSeekBar.setProgress((int) (textSticker.lineSpacingMultiplier * 10 - 10));
            // A rotationAngle of -45 gives progress 315.
            curveSeekBar.setProgress((int) textSticker.rotationAngle + 360);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        if (seekBar == letterSeekBar) {
            listener.onLetterSpacingChanged(progress);
        } else if (seekBar == lineSeekBar) {
            // Progress 5 gives 1.5; the max, 30, gives 4.0.
            listener.onLineSpacingChanged(1.0F + progress / 10.0F);
        } else {
            // Progress 0 gives -360, 360 gives 0, and 720 gives 360.
            listener.onCurveChanged(progress - 360);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface Listener {
        void onLetterSpacingChanged(float space);

        void onLineSpacingChanged(float size);

        void onCurveChanged(float curves);
    }
}
