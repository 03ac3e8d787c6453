/*
 * Edits a two-colour gradient and shows a live preview. The type, colours, orientation, radius and
 * ratio can come from the arguments, with the field defaults used otherwise. Each control changes
 * a field and redraws the preview from all the fields. Done passes the current values to the
 * activity, which must implement GradientCreatedListener.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.mivilix.bannermaker.R;

/**
 * Builds a two-colour gradient (linear with an orientation, or radial with a radius in percent
 * of the short side) and hands it to the activity's GradientCreatedListener.
 */
public class GradientFragment extends Fragment {
    public String typeGradient = "LINEAR";
    /**
     * Used when the arguments carry no "colorArr". The same array is later changed in place by the
     * colour picker.
     */
    public int[] colorArr = {Color.parseColor("#2196F3"), Color.parseColor("#E91E63")};
    public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    public int progRadius = 50;
    public String ratio;
    public View preview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gradient, container, false);
        Bundle args = getArguments();
        if (args != null) {
            typeGradient = args.getString("typeGradient", typeGradient);
            if (args.getIntArray("colorArr") != null) colorArr = args.getIntArray("colorArr");
            // Arguments are read under the keys "orintation" and "prog_radious" as written, so
            // callers must use exactly those spellings.
            if (args.getSerializable("orintation") != null) orientation = (GradientDrawable.Orientation) args.getSerializable("orintation");
            // A stored 0 or a missing key keeps the default of 50, so a radius of 0 never arrives
            // from the arguments.
            if (args.getInt("prog_radious") > 0) progRadius = args.getInt("prog_radious");
            ratio = args.getString("ratio");
        }
        preview = view.findViewById(R.id.gradient_preview);
        view.findViewById(R.id.btn_linear).setOnClickListener(v -> setType("LINEAR"));
        view.findViewById(R.id.btn_radial).setOnClickListener(v -> setType("RADIAL"));
        view.findViewById(R.id.btn_color_start).setOnClickListener(v -> pickColor(0));
        view.findViewById(R.id.btn_color_end).setOnClickListener(v -> pickColor(1));
        view.findViewById(R.id.btn_orientation).setOnClickListener(v -> {
            GradientDrawable.Orientation[] values = GradientDrawable.Orientation.values();
            // Steps through the enum values in order, and the last value wraps back to the first
            // through the modulo.
            orientation = values[(orientation.ordinal() + 1) % values.length];
            updatePreview();
        });
        SeekBar seekRadius = view.findViewById(R.id.seek_radius);
        seekRadius.setProgress(progRadius);
        seekRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The radius is held at 1 or more, so a radial gradient never gets a zero radius
                // from the bar.
                progRadius = Math.max(1, progress);
                updatePreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // startType and srcColor are sent empty, and typeGradient fills both the type and the
        // shape arguments. colorArr is the live array, so a later colour pick also changes what
        // the listener received.
        view.findViewById(R.id.btn_done).setOnClickListener(v -> ((GradientCreatedListener) getActivity())
                .onGradientCreated("", typeGradient, "", orientation, colorArr, typeGradient, progRadius, ratio));
        // This first draw happens before layout, when the preview's width and height are 0, which
        // gives a radial radius of 0.
        updatePreview();
        // Drawing again after layout uses the measured size.
        preview.post(this::updatePreview);
        return view;
    }

    public void setType(String type) {
        typeGradient = type;
        updatePreview();
    }

    /**
     * index 0 is the start colour and index 1 is the end colour. The picker starts from the
     * current colour, and only a confirmed choice changes the array.
     */
    public void pickColor(int index) {
        ColorPickerDialog dialog = new ColorPickerDialog(getContext());
        dialog.setColor(colorArr[index]);
        dialog.show();
        dialog.onColorSelectedListener = (color, hex) -> {
            colorArr[index] = color;
            updatePreview();
        };
    }

    public void updatePreview() {
        // Only the first two entries are drawn, even if the arguments supplied a longer array.
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{colorArr[0], colorArr[1]});
        if ("LINEAR".equals(typeGradient)) {
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        } else {
            drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            // The radius is a percentage of the shorter side. For a 400×300 preview at 50, it is
            // 300 × 50 / 100 = 150 px.
            drawable.setGradientRadius(Math.min(preview.getWidth(), preview.getHeight()) * progRadius / 100f);
        }
        preview.setBackground(drawable);
    }
}
