/*
 * A fragment that turns a vertical wheel and plus/minus buttons into zoom steps reported to its
 * host. onAttach stores the host as the ZoomListener. onViewCreated looks up the views and routes
 * both buttons to onClick and the wheel's scroll callback straight to the listener. Each scroll or
 * tap therefore ends as one onZoomChanged call: true for plus or scrolling up, false for minus or
 * scrolling down.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.view.VerticalProgressWheelView;

public class LandscapeZoomFragment extends Fragment implements View.OnClickListener {

    public ZoomListener listener;
    public VerticalProgressWheelView scaleWheel;
    public ImageView plusButton, minusButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Storing the host here lets every later callback use listener without a check. A host
        // that lacks ZoomListener fails at attach time instead of on the first tap.
        if (context instanceof ZoomListener) {
            listener = (ZoomListener) context;
        } else {
            throw new RuntimeException(" must implement OnEditFragmentToActivityInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_landscap_zoom, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        scaleWheel = view.findViewById(R.id.scale_seekbar);
        plusButton = view.findViewById(R.id.btn_plus);
        minusButton = view.findViewById(R.id.btn_minus);
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        scaleWheel.setScrollingListener(new VerticalProgressWheelView.ScrollingListener() {
            @Override
            public void onScroll(boolean up) {
                listener.onZoomChanged(up);
            }
        });

        // requireActivity throws IllegalStateException if the fragment is no longer attached at
        // this point.
        scaleWheel.setMiddleLineColor(ContextCompat.getColor(requireActivity(), R.color.color_widget_background));
    }

    @Override
    public void onClick(View view) {
        // Any other clicked id falls through with no effect.
        switch (view.getId()) {
            case R.id.btn_plus:
                listener.onZoomChanged(true);
                break;
            case R.id.btn_minus:
                listener.onZoomChanged(false);
                break;
        }
    }

    public interface ZoomListener {
        void onZoomChanged(boolean zoomIn);
    }
}
