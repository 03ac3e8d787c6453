/*
 * Builds the effect panel. Its buttons report effect choices through EffectCallback, and the
 * opacity bar reports through BackgroundCallback. The host activity must implement both
 * interfaces. The items are created at runtime from the EFFECTS names instead of being declared in
 * the layout. The opacity bar runs from 0 to 255 and reports only the user's own moves.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.mivilix.bannermaker.R;

/**
 * The landscape editor's resting panel: the overlay effects (drawables named in EFFECTS), "none",
 * and the overlay opacity that starts at the "opacity" argument.
 */
public class EffectFragment extends BaseFragment {
    /**
     * Each name must match a drawable resource, because it is looked up by name at runtime.
     * getIdentifier returns 0 for a name that has no drawable.
     */
    public static final String[] EFFECTS = {"overlay_1", "overlay_2", "overlay_3", "overlay_4"};
    public EffectCallback effectCallback;
    public BackgroundCallback backgroundCallback;
    public SeekBar opacitySeekBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both callbacks are the same host object, checked here so that a wrong host fails at
        // attach time rather than on the first click.
        if (context instanceof EffectCallback && context instanceof BackgroundCallback) {
            effectCallback = (EffectCallback) context;
            backgroundCallback = (BackgroundCallback) context;
        } else {
            throw new RuntimeException(" must implement EffectCallback and BackgroundCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landscap_effect, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewCreated = true;
        view.findViewById(R.id.btn_effect_none).setOnClickListener(v -> effectCallback.onOverlayRemoved());
        LinearLayout effectList = view.findViewById(R.id.lay_effects);
        for (String name : EFFECTS) {
            ImageView item = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_landscap_effect, effectList, false);
            item.setImageResource(getResources().getIdentifier(name, "drawable", requireContext().getPackageName()));
            // The lambda captures the loop's name, so each item reports its own effect.
            item.setOnClickListener(v -> effectCallback.onOverlaySelected(name));
            effectList.addView(item);
        }
        opacitySeekBar = view.findViewById(R.id.seek_effect_opacity);
        // The range 0 to 255 matches an alpha value. Without arguments, or without the "opacity"
        // key, the bar starts at 255, which is fully opaque.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(getArguments() != null ? getArguments().getInt("opacity", 255) : 255);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls are filtered out, so only the user's drags reach
                // the activity.
                if (fromUser) {
                    backgroundCallback.onOverlayOpacityChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
