package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.mivilix.bannermaker.R;

public class RotationFragment extends BaseFragment {
    public Listener listener;
    public SeekBar rotationSeekBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(" must implement RotationFragment.Listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landscap_seekbar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rotationSeekBar = view.findViewById(R.id.seekbar);
        rotationSeekBar.setMax(360);
        rotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    listener.onRotationChanged(progress);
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
        if (sticker != null && rotationSeekBar != null) {
            rotationSeekBar.setProgress((int) ((sticker.getRotation() % 360 + 360) % 360));
        }
    }

    public interface Listener {
        void onRotationChanged(float angle);
    }
}
