/*
 * Landscape edit controls for a selected layer: edit and duplicate buttons, plus four arrow
 * buttons that move it. Each arrow gets a RepeatTouchListener with 10 ms delays. Holding one sends
 * onDirectionPressed with its code on press and every 10 ms after, and release sends
 * onDirectionReleased. onClick sends code 1 or 2 for edit and duplicate. The host must implement
 * StickerEditListener; the Listener subinterface lets a host implement only onStickerAction and
 * onMoveFinished, with defaults routing the three calls to them.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.mivilix.bannermaker.R;

public class StickerEditFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    public ImageView leftButton;
    public ImageView rightButton;
    public ImageView downButton;
    public ImageView upButton;
    public StickerEditListener listener;

    public ImageView duplicateTextButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StickerEditListener) {
            listener = (StickerEditListener) context;
        } else {
            // Thrown from onAttach, so a host without the interface fails as soon as the fragment
            // attaches.
            throw new RuntimeException(
                    " must implement OnEditFragmentToActivityInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_landscap_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);
        downButton = view.findViewById(R.id.btn_down);
        upButton = view.findViewById(R.id.btn_up);

        duplicateTextButton = view.findViewById(R.id.lay_dupliText);
        duplicateTextButton.setOnClickListener(this);
        view.findViewById(R.id.lay_edit).setOnClickListener(this);

        // Action codes: 7 = left, 8 = right, 9 = down, 10 = up
        leftButton.setOnTouchListener(new RepeatTouchListener(10, 10, button -> {
            // RepeatTouchListener clicks with the view pressed on press and on each repeat, and
            // clicks once more after unpressing on up or cancel. isPressed therefore separates
            // moving from stopping.
            if (button.isPressed()) {
                listener.onDirectionPressed(7);
            } else {
                listener.onDirectionReleased();
            }
        }));

        rightButton.setOnTouchListener(new RepeatTouchListener(10, 10, button -> {
            if (button.isPressed()) {
                listener.onDirectionPressed(8);
            } else {
                listener.onDirectionReleased();
            }
        }));

        downButton.setOnTouchListener(new RepeatTouchListener(10, 10, button -> {
            if (button.isPressed()) {
                listener.onDirectionPressed(9);
            } else {
                listener.onDirectionReleased();
            }
        }));

        upButton.setOnTouchListener(new RepeatTouchListener(10, 10, button -> {
            if (button.isPressed()) {
                listener.onDirectionPressed(10);
            } else {
                listener.onDirectionReleased();
            }
        }));
    }

    /**
     * Views other than the edit and duplicate buttons are ignored.
     */
    @Override
    public void onClick(View view) {
        {
            // Action codes: 1 = edit text, 2 = duplicate text
            if (view.getId() == R.id.lay_edit) {
                listener.onDirectionPressed(1);
            } else if (view.getId() == R.id.lay_dupliText) {
                listener.onDirectionPressed(2);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            listener.onTouchReleased();
        } else {
            if (view.getId() == R.id.btn_left) {
                listener.onDirectionPressed(7);
            } else if (view.getId() == R.id.btn_right) {
                listener.onDirectionPressed(8);
            } else if (view.getId() == R.id.btn_up) {
                listener.onDirectionPressed(10);
            } else if (view.getId() == R.id.btn_down) {
                listener.onDirectionPressed(9);
            }
        }
        return true;
    }

    public interface StickerEditListener {
        void onDirectionPressed(int action);

        void onDirectionReleased();

        void onTouchReleased();
    }

    public interface Listener extends StickerEditListener {
        void onStickerAction(int action);

        void onMoveFinished();

        /**
         * Action codes 1, 2 and 7 to 10 all reach onStickerAction unchanged.
         */
        default void onDirectionPressed(int action) {
            onStickerAction(action);
        }

        default void onDirectionReleased() {
            onMoveFinished();
        }

        /**
         * A release and a touch end both finish the move the same way.
         */
        default void onTouchReleased() {
            onMoveFinished();
        }
    }
}
