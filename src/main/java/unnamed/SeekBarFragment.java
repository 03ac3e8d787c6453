/*
 * Base for tool pages with one seek bar. It inflates the shared seek bar layout, and bindSeekBar
 * sets the bar's max and forwards only user-made changes to onSeek. A subclass such as
 * RotationFragment calls bindSeekBar from onViewCreated.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.mivilix.bannermaker.R;

/**
 * A landscape tool page of one seek bar; the user's moves go to onSeek.
 */
public abstract class SeekBarFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landscap_seekbar, container, false);
    }

    public SeekBar bindSeekBar(View view, int max) {
        SeekBar seekBar = view.findViewById(R.id.seekbar);
        seekBar.setMax(max);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A programmatic setProgress, such as showing a sticker's current value, skips
                // onSeek, so syncing the bar never feeds back into the layer.
                if (fromUser) {
                    onSeek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return seekBar;
    }

    /**
     * Receives progress in 0..max, with max as given to bindSeekBar.
     */
    public abstract void onSeek(int progress);
}
