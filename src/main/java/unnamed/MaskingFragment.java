/*
 * Shows the masking panel and forwards taps on its pick-image button to the hosting context, which
 * onAttach requires to implement Listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mivilix.bannermaker.R;

public class MaskingFragment extends Fragment {
    public Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any other context throws at once, so listener is set whenever the fragment
        // is attached.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(" must implement MaskingFragment.Listener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landscap_masking, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onAttach runs before onViewCreated, so listener is already set when this click handler
        // can fire.
        view.findViewById(R.id.btn_pick_image).setOnClickListener(v -> listener.onPickImage());
    }

    public interface Listener {
        void onPickImage();
    }
}
