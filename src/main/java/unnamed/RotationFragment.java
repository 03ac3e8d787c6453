/*
 * Rotation page. It binds a 0-360 seek bar, shows the current sticker's rotation on it, and sends
 * the user's moves to the host's Listener as an angle. onAttach rejects any host that does not
 * implement Listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

public class RotationFragment extends SeekBarFragment {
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rotationSeekBar = bindSeekBar(view, 360);
        // A sticker set before the view existed is applied again now, so the bar shows its
        // rotation.
        setSticker(sticker);
    }

    public void setSticker(StickerLayer sticker) {
        this.sticker = sticker;
        if (sticker != null && rotationSeekBar != null) {
            // Normalises any angle into 0..359: -90 gives (-90 % 360 + 360) % 360 = 270, and 450
            // gives 90. Because this setProgress is not from the user, it does not call onSeek.
            rotationSeekBar.setProgress((int) ((sticker.getRotation() % 360 + 360) % 360));
        }
    }

    @Override
    public void onSeek(int progress) {
        listener.onRotationChanged(progress);
    }

    public interface Listener {
        void onRotationChanged(float angle);
    }
}
