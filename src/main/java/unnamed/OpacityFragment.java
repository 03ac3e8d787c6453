/*
 * Opacity panel built on SeekBarFragment. Its seek bar starts at 255 and mirrors the selected
 * sticker's alpha. Each onSeek progress value is reported to the hosting context's Listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

public class OpacityFragment extends SeekBarFragment {
    public Listener listener;
    public SeekBar opacitySeekBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(" must implement OpacityFragment.Listener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        opacitySeekBar = bindSeekBar(view, 255);
        opacitySeekBar.setProgress(255);
        // Reapplies a sticker that was set before the view existed, because setSticker returns
        // early while opacitySeekBar is null.
        setSticker(sticker);
    }

    public void setSticker(StickerLayer sticker) {
        this.sticker = sticker;
        if (opacitySeekBar == null) {
            return;
        }
        // Text stickers supply getTextAlpha and image stickers their alpha field; any other
        // sticker leaves the bar where it was.
        if (sticker instanceof TextSticker) {
            opacitySeekBar.setProgress(((TextSticker) sticker).getTextAlpha());
        } else if (sticker instanceof ImageSticker) {
            opacitySeekBar.setProgress(((ImageSticker) sticker).alpha);
        }
    }

    @Override
    public void onSeek(int progress) {
        listener.onOpacityChanged(progress);
    }

    public interface Listener {
        void onOpacityChanged(int alpha);
    }
}
