/*
 * Edits a selected sticker through a ViewPager of six pages (masking, edit, rotation, zoom,
 * opacity and color), switched by a row of six control layouts. onCreate reads the "type" argument
 * and any saved control id. onViewCreated binds the views, builds the tabs, then highlights and
 * opens the page for that id. A tap on a control stores its id, recolors every icon and label
 * through highlightControl and moves the pager without animation. The layer given to setSticker is
 * handed to the current page by refreshEditor and by the page-change listener, and the close
 * button removes the fragment with slide animations.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.model.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment which allows to edit an sticker
 */

public class StickerToolsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Pager indices of the six pages; they must match the order in which buildTabs adds the tabs,
     * since onClick and onViewCreated pass them to setCurrentItem.
     */
    private static final int POS_MASKING = 0;
    private static final int POS_EDIT = 1;
    private static final int POS_ROTATION = 2;
    private static final int POS_ZOOM = 3;
    private static final int POS_ALPHA = 4;
    private static final int POS_COLOR = 5;
    /**
     * Taken from the "type" argument in onCreate, falling back to 0 when the key is absent.
     */
    public int type;

    // controls
    public TabPagerAdapter pagerAdapter; // the pager adapter
    /**
     * Created empty in onCreate and refilled by buildTabs; the adapter is built from this list.
     */
    public List<TabItem> tabItems;
    public ViewPager viewPager;
    public ImageView editIcon;
    public ImageView rotateIcon;
    public ImageView zoomIcon;
    public ImageView opacityIcon;
    public ImageView colorIcon;
    public ImageView maskingIcon;
    public LinearLayout editLayout;
    public LinearLayout rotateLayout;
    public LinearLayout zoomLayout;
    public LinearLayout opacityLayout;
    public LinearLayout colorLayout;
    public TextView editLabel;
    public TextView rotateLabel;
    public TextView zoomLabel;
    public TextView opacityLabel;
    public TextView colorLabel;
    public LinearLayout maskingLayout;
    public TextView maskingLabel;

    /**
     * Defaults to the masking control, so a fresh fragment opens on the first tab. The value is
     * saved under "curChoice" in onSaveInstanceState and read back in onActivityCreated.
     */
    public int selectedControlId = R.id.lay_controls_masking;
    /**
     * Assigned only through setSticker and null until then, in which case refreshEditor and the
     * page listener hand nothing to the pages.
     */
    public StickerLayer selectedLayer; // the selected element

    /**
     * called by the system
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refresh the editor
        refreshEditor();
        // Restore the choice only when there is saved state; otherwise the default is kept. The
        // key and fallback must stay the same as in onSaveInstanceState.
        if (savedInstanceState != null) {
            // onActivityCreated runs after onViewCreated, so the page and highlight were already
            // chosen from the value read in onCreate; this only updates the stored id.
            selectedControlId =
                    savedInstanceState.getInt("curChoice", R.id.lay_controls_masking);
        }
    }

    public void onCloseClicked(View view) {
        // Needs the fragment to be attached, because getActivity returns null otherwise and this
        // call would throw.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // On a remove, only the exit animation (the second argument) plays on this fragment.
        transaction.setCustomAnimations(R.anim.slide_up_new, R.anim.slide_down_view);
        transaction.remove(this);
        try {
            // commit throws IllegalStateException once the host has saved its state; the exception
            // is printed and the fragment stays in place.
            transaction.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setSticker(StickerLayer layer) {
        // Only stores the layer; pages receive it on the next refreshEditor call or page change.
        this.selectedLayer = layer;
    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        // check for correct interface
        if (activity instanceof StickerToolsFragment.OnEditFragmentInteractionListener) {
            // we have the listener
            StickerToolsFragment.OnEditFragmentInteractionListener listener =
                    (StickerToolsFragment.OnEditFragmentInteractionListener) activity;
        } else {
            // Attaching to a host that does not implement the marker interface fails at once with
            // this exception.
            throw new RuntimeException(" must implement OnEditFragmentInteractionListener");
        }
    }

    /**
     * set the needed variables
     */
    @Override
    public void onCreate(Bundle parameters) {
        super.onCreate(parameters);
        // A fresh list on each creation; buildTabs builds the adapter only when this list is
        // non-null.
        this.tabItems = new ArrayList<TabItem>();
        // getArguments must return a bundle, so the fragment has to be created with arguments or
        // this line throws a NullPointerException.
        this.type = getArguments().getInt("type", 0);
        // Read back here too, so onViewCreated already opens the saved page after recreation.
        if (parameters != null) {
            selectedControlId = parameters.getInt("curChoice", R.id.lay_controls_masking);
        }
    }

    /**
     * class methods
     */

    // init editor tabs
    public void buildTabs() {
        if (this.tabItems != null) {
            this.tabItems.clear();

            // The order of these adds fixes each page's index, which has to agree with the POS_
            // constants: masking 0, edit 1, rotation 2, zoom 3, opacity 4, color 5.
            this.tabItems.add(new TabItem(1, "Masking", true, new MaskingFragment()));
            this.tabItems.add(new TabItem(2, "Edit", true, new StickerEditFragment()));
            this.tabItems.add(new TabItem(3, "Rotation", false, new RotationFragment()));
            this.tabItems.add(new TabItem(4, "Zoom", false, new ZoomFragment()));
            this.tabItems.add(new TabItem(5, "Opacity", false, new OpacityFragment()));
            this.tabItems.add(new TabItem(6, "Color", false, new StickerColorFragment()));

            // A new adapter is made on every call, backed by the child fragment manager so the
            // pages are nested under this fragment; viewPager must already be bound.
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), this.tabItems);
            viewPager.setAdapter(pagerAdapter);
        }
        this.pagerAdapter.notifyDataSetChanged();
        // Hands the layer to whichever page is now current, once the new adapter is in place.
        refreshEditor();
    }

    // refresh the editor
    public void refreshEditor() {
        // Nothing is passed to a page until both the adapter and a selected layer exist. onActivityCreated calls
        // this early, so in that case only the refresh below can run.
        if (this.pagerAdapter != null && this.selectedLayer != null) {
            // Only the page now shown receives the layer. Other pages receive it when they become
            // current, through the page listener set in onViewCreated.
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            // Only rotation and opacity pages are given the layer through setSticker; masking,
            // edit and color pages get nothing from this method.
            if (fragment instanceof RotationFragment) {
                ((RotationFragment) fragment).setSticker(this.selectedLayer);
            } else if (fragment instanceof ZoomFragment) {
                this.selectedLayer.getScale();
            } else if (fragment instanceof OpacityFragment) {
                ((OpacityFragment) fragment).setSticker(this.selectedLayer);
            }
        }
        // refresh the ui
        if (this.pagerAdapter != null) {
            // Runs even with no layer selected, as long as the adapter exists.
            this.pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.viewCreated = true;

        this.maskingIcon = (ImageView) view.findViewById(R.id.imgMasking);
        this.editIcon = (ImageView) view.findViewById(R.id.imgEdit);
        this.colorIcon = (ImageView) view.findViewById(R.id.imgColor);
        this.zoomIcon = (ImageView) view.findViewById(R.id.imgZoom);
        this.rotateIcon = (ImageView) view.findViewById(R.id.imgRotate);
        this.opacityIcon = (ImageView) view.findViewById(R.id.imgOpacity);
        // Each layout id doubles as a selectedControlId value, so these ids must match the cases
        // in onClick, the switch in onViewCreated and the checks in highlightControl.
        this.maskingLayout = (LinearLayout) view.findViewById(R.id.lay_controls_masking);
        this.editLayout = (LinearLayout) view.findViewById(R.id.lay_control_edit);
        this.colorLayout = (LinearLayout) view.findViewById(R.id.lay_control_color);
        this.zoomLayout = (LinearLayout) view.findViewById(R.id.lay_control_zoom);
        this.rotateLayout = (LinearLayout) view.findViewById(R.id.lay_control_rotate);
        this.opacityLayout = (LinearLayout) view.findViewById(R.id.lay_control_opacity);
        this.maskingLabel = (TextView) view.findViewById(R.id.txt_text_masking);
        this.editLabel = (TextView) view.findViewById(R.id.txt_control_edit);
        this.colorLabel = (TextView) view.findViewById(R.id.txt_control_color);
        this.zoomLabel = (TextView) view.findViewById(R.id.txt_colors_zoom);
        this.rotateLabel = (TextView) view.findViewById(R.id.txt_colors_rotate);
        this.opacityLabel = (TextView) view.findViewById(R.id.txt_colors_opacity);
        // All six layouts share one listener; onClick tells them apart by view id.
        this.maskingLayout.setOnClickListener(this);
        this.editLayout.setOnClickListener(this);
        this.colorLayout.setOnClickListener(this);
        this.zoomLayout.setOnClickListener(this);
        this.rotateLayout.setOnClickListener(this);
        this.opacityLayout.setOnClickListener(this);

        ImageView closeButton = (ImageView) view.findViewById(R.id.btn_close);
        this.viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        closeButton.setOnClickListener(this::onCloseClicked);

        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // don't implement
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // don't implement
            }

            @Override
            public void onPageSelected(int position) {
                // set the editor in the for the edit case
                final StickerLayer layer = selectedLayer;
                if (layer != null) {
                    // Uses the pager's current item rather than the position argument, and applies
                    // the same rotation and opacity hand-off as refreshEditor.
                    Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                    if (fragment instanceof RotationFragment) {
                        ((RotationFragment) fragment).setSticker(selectedLayer);
                    } else if (fragment instanceof ZoomFragment) {
                        selectedLayer.getScale();
                    } else if (fragment instanceof OpacityFragment) {
                        ((OpacityFragment) fragment).setSticker(selectedLayer);
                    }
                }
            }
        });

        // Must follow the viewPager lookup, since buildTabs sets its adapter, and must come before
        // the switch, so setCurrentItem has pages to move to.
        buildTabs();

        // Opens the saved page: for example, a restored id of lay_control_zoom highlights zoom and
        // shows page 3. An id matching no case leaves the pager on its first page with the colors
        // unchanged.
        switch (this.selectedControlId) {

            case R.id.lay_controls_masking:
                highlightControl(this.selectedControlId);
                viewPager.setCurrentItem(POS_MASKING, false);
                break;

            case R.id.lay_control_edit:
                highlightControl(this.selectedControlId);
                viewPager.setCurrentItem(POS_EDIT, false);
                break;

            case R.id.lay_control_rotate:
                highlightControl(this.selectedControlId);
                viewPager.setCurrentItem(POS_ROTATION, false);
                break;

            case R.id.lay_control_zoom:
                highlightControl(this.selectedControlId);
                viewPager.setCurrentItem(POS_ZOOM, false);
                break;

            case R.id.lay_control_opacity:
                highlightControl(this.selectedControlId);
                viewPager.setCurrentItem(POS_ALPHA, false);
                break;

            case R.id.lay_control_color:
                highlightControl(this.selectedControlId);
                viewPager.setCurrentItem(POS_COLOR, false);
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                  Bundle savedInstanceState) {

        // attachToRoot is false; the fragment manager adds the returned view to the parent.
        return inflater.inflate(R.layout.fragment_main_edit_sticker, parent, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores only the selected control id, under the key read back in onCreate and
        // onActivityCreated.
        outState.putInt("curChoice", selectedControlId);
    }

    public void highlightControl(int controlId) {
        // Both colors come from theme attributes, taking the first entry of each returned array.
        int textUnselectedColor = NetworkUtils.getThemeColors(getContext(), R.attr.textUnselectedColor)[0];
        int textSelectedColor = NetworkUtils.getThemeColors(getContext(), R.attr.tabSelectedColor)[0];
        ImageView imageView = null;
        // deactivate all controls, highlight only the active
        maskingIcon.setColorFilter(textUnselectedColor);
        editIcon.setColorFilter(textUnselectedColor);
        colorIcon.setColorFilter(textUnselectedColor);
        opacityIcon.setColorFilter(textUnselectedColor);
        zoomIcon.setColorFilter(textUnselectedColor);
        rotateIcon.setColorFilter(textUnselectedColor);
        maskingLabel.setTextColor(textUnselectedColor);
        editLabel.setTextColor(textUnselectedColor);
        colorLabel.setTextColor(textUnselectedColor);
        zoomLabel.setTextColor(textUnselectedColor);
        rotateLabel.setTextColor(textUnselectedColor);
        opacityLabel.setTextColor(textUnselectedColor);

        if (controlId == R.id.lay_controls_masking) {
            maskingLabel.setTextColor(textSelectedColor);
            imageView = maskingIcon;
        } else if (controlId == R.id.lay_control_edit) {
            editLabel.setTextColor(textSelectedColor);
            imageView = editIcon;
        } else if (controlId == R.id.lay_control_color) {
            colorLabel.setTextColor(textSelectedColor);
            imageView = colorIcon;
        } else if (controlId == R.id.lay_control_zoom) {
            zoomLabel.setTextColor(textSelectedColor);
            imageView = zoomIcon;
        } else if (controlId == R.id.lay_control_rotate) {
            rotateLabel.setTextColor(textSelectedColor);
            imageView = rotateIcon;
        } else {
            opacityLabel.setTextColor(textSelectedColor);
            imageView = opacityIcon;
        }

        // Each branch assigns imageView, so it is never null here.
        imageView.setColorFilter(textSelectedColor);
    }

    @Override
    public void onClick(View v) {
        // Stored before the switch, so onSaveInstanceState saves the latest id even when it matches no case.
        selectedControlId = v.getId();

        // An id with no case leaves the pager and colors as they were.
        switch (v.getId()) {

            case R.id.lay_controls_masking:
                highlightControl(v.getId());
                // Jumps without smooth scrolling; if the page changes, the page listener still
                // fires and hands the layer over.
                viewPager.setCurrentItem(POS_MASKING, false);
                break;

            case R.id.lay_control_edit:
                highlightControl(v.getId());
                viewPager.setCurrentItem(POS_EDIT, false);
                break;

            case R.id.lay_control_rotate:
                highlightControl(v.getId());
                viewPager.setCurrentItem(POS_ROTATION, false);
                break;

            case R.id.lay_control_zoom:
                highlightControl(v.getId());
                viewPager.setCurrentItem(POS_ZOOM, false);
                break;

            case R.id.lay_control_opacity:
                highlightControl(v.getId());
                viewPager.setCurrentItem(POS_ALPHA, false);
                break;

            case R.id.lay_control_color:
                highlightControl(v.getId());
                viewPager.setCurrentItem(POS_COLOR, false);
                break;

        }

    }

    /**
     * Marker interface with no methods. A host only has to implement it to pass the check in onAttach.
     */
    public interface OnEditFragmentInteractionListener {
    }

}
