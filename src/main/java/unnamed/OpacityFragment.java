package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.mivilix.bannermaker.R;

public class OpacityFragment extends BaseFragment {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landscap_seekbar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        opacitySeekBar = view.findViewById(R.id.seekbar);
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(255);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    listener.onOpacityChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        setSticker(sticker);
    }

    public void setSticker(StickerLayer sticker) {
        this.sticker = sticker;
        if (opacitySeekBar == null) {
            return;
        }
        if (sticker instanceof TextSticker) {
            opacitySeekBar.setProgress(((TextSticker) sticker).getTextAlpha());
        } else if (sticker instanceof ImageStickerView) {
            opacitySeekBar.setProgress(((ImageStickerView) sticker).alpha);
        }
    }

    public interface Listener {
        void onOpacityChanged(int alpha);
    }
}
