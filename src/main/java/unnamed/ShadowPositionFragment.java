/*
 * Shows four arrow buttons that move a shadow and reports presses to the host activity through
 * OnShadowPositionListener. onAttach takes the listener from the context, and this must happen
 * before onViewCreated, whose button handlers call it. Each button gets a RepeatTouchListener that
 * calls onPositionSelected with a direction code.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.mivilix.bannermaker.R;

public class ShadowPositionFragment extends Fragment {

    public OnShadowPositionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attachment fail with a
        // RuntimeException.
        if (context instanceof OnShadowPositionListener) {
            listener = (OnShadowPositionListener) context;
        } else {
            throw new RuntimeException(" must implement OnShadowPositionToActivityInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_position_shadow, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView btn_left_shadow = view.findViewById(R.id.btn_left_shadow);
        // Left sends 1, right 0, up 3 and down 2. Every button uses the same RepeatTouchListener
        // arguments.
        btn_left_shadow.setOnTouchListener(new RepeatTouchListener(200, 100, v -> listener.onPositionSelected(1)));

        ImageView btn_right_shadow = view.findViewById(R.id.btn_right_shadow);
        btn_right_shadow.setOnTouchListener(new RepeatTouchListener(200, 100, v -> listener.onPositionSelected(0)));

        ImageView btn_up_shadow = view.findViewById(R.id.btn_up_shadow);
        btn_up_shadow.setOnTouchListener(new RepeatTouchListener(200, 100, v -> listener.onPositionSelected(3)));

        ImageView btn_down_shadow = view.findViewById(R.id.btn_down_shadow);
        btn_down_shadow.setOnTouchListener(new RepeatTouchListener(200, 100, v -> listener.onPositionSelected(2)));
    }

    public interface OnShadowPositionListener {
        /**
         * Receives a direction code from this fragment's buttons.
         */
        void onPositionSelected(int position);
    }


}
