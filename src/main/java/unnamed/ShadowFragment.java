/*
 * A fragment panel that edits a shadow and reports every change to its host, which must implement
 * ShadowListener.Callback. The color comes from a palette strip or a full color dialog, and the
 * radius from a seek bar nudged by plus/minus buttons. The offset comes from four arrow buttons
 * driven by RepeatTouchListener. Three text labels switch the panel between a main state (opacity
 * row plus the color and position labels) and a color or position subpanel, each reached with a
 * back label shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivilix.bannermaker.R;

import uz.shift.colorpicker.LineColorPicker;

public class ShadowFragment extends Fragment implements View.OnClickListener {

    public ShadowListener.Callback listener;
    public ImageView plusButton, minusButton;
    public TextView colorText, positionText, backText;
    public SeekBar shadowSeekBar;
    public LinearLayout colorLayout, positionLayout, opacityLayout;

    // When false, the next progress change is not forwarded to the listener
    public boolean progressNotify = true;
    /**
     * The palette shown by the strip picker, parsed into color ints in onViewCreated. Every entry
     * must be a hex string that Color.parseColor accepts, or view creation throws
     * IllegalArgumentException.
     */
    public String[] shadowColors = {"#000000", "#FFFFFF", "#9E9E9E", "#607D8B", "#795548", "#F44336", "#E91E63", "#9C27B0",
            "#673AB7","#3F51B5","#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39",
            "#FFEB3B","#FFC107", "#FF9800", "#FF5722", "#B71C1C", "#880E4F", "#4A148C", "#0D47A1", "#1B5E20",
            "#F57F17","#E65100", "#3E2723"};

    /**
     * Color.BLUE only seeds the dialog. Nothing reaches the listener until the user picks a color.
     */
    public void showColorDialog() {
        ColorPickerDialog dialog = new ColorPickerDialog(getContext());
        dialog.setColor(Color.BLUE);
        dialog.show();
        // The listener is assigned right after show(), on the same thread, so it is in place
        // before any pick can be handled.
        dialog.onColorSelectedListener = new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color, String hex) {
                listener.onShadowColorChanged(color);
            }
        };

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Storing the host here lets every control call listener without a check. A host lacking
        // the callback fails at attach time.
        if (context instanceof ShadowListener.Callback) {
            listener = (ShadowListener.Callback) context;
        } else {
            throw new RuntimeException(" must implement OnEditFragmentToActivityInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shadow, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LineColorPicker colorPicker = view.findViewById(R.id.pickerShadow);
        ImageView img_add_color = view.findViewById(R.id.img_add_color);

        // Parsing keeps the order, so position i in the picker matches shadowColors[i].
        int[] colors = new int[shadowColors.length];
        for (int i = 0; i < shadowColors.length; i++) {
            colors[i] = Color.parseColor(shadowColors[i]);
        }
        colorPicker.setColors(colors);

        // The palette strip and the dialog both report through onShadowColorChanged, so the host
        // sees one kind of color event.
        colorPicker.setOnColorChangedListener(color -> listener.onShadowColorChanged(color));

        img_add_color.setOnClickListener(button -> {
            showColorDialog();
        });

        colorText = view.findViewById(R.id.txt_shadow_color);
        positionText = view.findViewById(R.id.txt_shadow_pos);
        backText = view.findViewById(R.id.txt_shadow_back);
        colorText.setOnClickListener(this);
        positionText.setOnClickListener(this);
        backText.setOnClickListener(this);

        opacityLayout = view.findViewById(R.id.ll_s_opacity);
        colorLayout = view.findViewById(R.id.ll_color);
        positionLayout = view.findViewById(R.id.ll_position);

        shadowSeekBar = view.findViewById(R.id.shadow_seekbar);

        plusButton = view.findViewById(R.id.btn_plus);
        minusButton = view.findViewById(R.id.btn_minus);
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        // Every progress change, whether it comes from dragging, the plus/minus buttons or code,
        // goes to onShadowRadiusChanged unless progressNotify was cleared beforehand.
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progressNotify)
                    listener.onShadowRadiusChanged(progress);
                // The flag is reset even when the call was skipped, so clearing it mutes exactly
                // one change.
                progressNotify = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Each arrow gives RepeatTouchListener the same 200 and 100 arguments and a callback that
        // sends a fixed offset code: left 1, right 0, up 3, down 2.
        ImageView imgLeft = view.findViewById(R.id.btn_left_shadow);
        imgLeft.setOnTouchListener(new RepeatTouchListener(200, 100,
                button -> listener.onShadowOffsetChanged(1)));

        ImageView imgRight = view.findViewById(R.id.btn_right_shadow);
        imgRight.setOnTouchListener(new RepeatTouchListener(200, 100,
                button -> listener.onShadowOffsetChanged(0)));

        ImageView imgUp = view.findViewById(R.id.btn_up_shadow);
        imgUp.setOnTouchListener(new RepeatTouchListener(200, 100,
                button -> listener.onShadowOffsetChanged(3)));

        ImageView imgDown = view.findViewById(R.id.btn_down_shadow);
        imgDown.setOnTouchListener(new RepeatTouchListener(200, 100,
                button -> listener.onShadowOffsetChanged(2)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The color subpanel hides both labels and the opacity row and shows only the back
            // label and the color layout.
            case R.id.txt_shadow_color:
                backText.setVisibility(View.VISIBLE);
                colorText.setVisibility(View.GONE);
                positionText.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);

                colorLayout.setVisibility(View.VISIBLE);
                positionLayout.setVisibility(View.GONE);
                break;
            // The position subpanel follows the same pattern but shows the position layout
            // instead.
            case R.id.txt_shadow_pos:
                backText.setVisibility(View.VISIBLE);
                colorText.setVisibility(View.GONE);
                positionText.setVisibility(View.GONE);

                opacityLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                positionLayout.setVisibility(View.VISIBLE);
                break;
            // Back restores the main state: both labels and the opacity row become visible again
            // and both subpanels are hidden.
            case R.id.txt_shadow_back:
                backText.setVisibility(View.GONE);
                colorText.setVisibility(View.VISIBLE);
                positionText.setVisibility(View.VISIBLE);

                opacityLayout.setVisibility(View.VISIBLE);
                colorLayout.setVisibility(View.GONE);
                positionLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_plus:
                // Plus and minus nudge the radius by one through the seek bar, so the change
                // reaches the listener via onProgressChanged. For example, 5 becomes 6 and sends
                // onShadowRadiusChanged(6). SeekBar clamps to its range, so at the ends nothing
                // changes and nothing is reported.
                shadowSeekBar.setProgress(shadowSeekBar.getProgress() + 1);
                break;
            case R.id.btn_minus:
                shadowSeekBar.setProgress(shadowSeekBar.getProgress() - 1);
                break;
        }

    }

}
