/*
 * Fragment that hosts a six-page ViewPager of sticker editing tools and a row of six tappable
 * controls, each tied to one page. onViewCreated binds the controls, installs a page listener,
 * builds the pages through setupTabs, then moves the pager to the page for selectedControl. Clicks
 * update selectedControl, recolor the controls through highlightControl and jump the pager. The
 * StickerLayer given to setSticker is handed to the rotation and opacity pages when pages are
 * built or selected. The close button removes the fragment with slide animations.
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

public class EditControlsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tappable containers bound in onViewCreated; the view id of the tapped one is what
     * selectedControl stores.
     */
    public LinearLayout maskingControl, editControl, colorControl, zoomControl, rotateControl, opacityControl;
    /**
     * Icons and labels that highlightControl tints: all get the unselected color, then the chosen
     * pair gets the highlight color.
     */
    public ImageView maskingIcon, editIcon, colorIcon, zoomIcon, rotateIcon, opacityIcon;
    public TextView maskingLabel, editLabel, colorLabel, zoomLabel, rotateLabel, opacityLabel;
    /**
     * Holds a view id, not a page index; onViewCreated and onClick translate it to a pager
     * position, and the default maps to masking, page 0.
     */
    public int selectedControl = R.id.lay_controls_masking;

    /**
     * Bound in onViewCreated, so code that reads it assumes the view exists.
     */
    public ViewPager viewPager;
    /**
     * Stays null until setupTabs runs; pushStickerToFragment checks for that.
     */
    public TabPagerAdapter tabAdapter;
    /**
     * Read in onCreate from the "type" argument, defaulting to 0.
     */
    public int type;
    /**
     * Page descriptors in pager order, rebuilt by setupTabs.
     */
    public List<TabItem> tabItems;

    /**
     * May be null, in which case every hand-off to pages is skipped.
     */
    public StickerLayer sticker;

    /**
     * Declares no methods; onAttach requires the host Context to implement it.
     */
    public interface EditFragmentListener {

    }

    /**
     * Hands the current sticker to the visible page only. Rotation and opacity pages receive it;
     * the zoom page instead triggers getScale on the sticker. This does nothing until setupTabs
     * has created the adapter.
     */
    public void pushStickerToFragment() {
        if (tabAdapter != null) {

            if (sticker != null) {
                Fragment page = tabAdapter.getItem(viewPager.getCurrentItem());
                if (page instanceof RotationFragment) {
                    RotationFragment rotationFragment = (RotationFragment) page;
                    rotationFragment.setSticker(sticker);
                } else if (page instanceof LandscapeZoomFragment) {
                    sticker.getScale();
                } else if (page instanceof OpacityFragment) {
                    OpacityFragment opacityFragment = (OpacityFragment) page;
                    opacityFragment.setSticker(sticker);
                }
            }

            if (tabAdapter != null) {
                tabAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * onActivityCreated runs after onViewCreated, so tabAdapter exists by now and the current page
     * can receive the sticker.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pushStickerToFragment();
        if (savedInstanceState != null) {
            // Reads the same key that onSaveInstanceState writes, falling back to masking.
            selectedControl = savedInstanceState.getInt("curChoice", R.id.lay_controls_masking);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        tabItems = new ArrayList();
        // Needs arguments to be set: getArguments() is dereferenced directly, so a fragment
        // created without them throws here.
        type = getArguments().getInt("type", 0);
    }

    /**
     * Builds the pages in fixed order: masking 0, edit 1, rotation 2, zoom 3, opacity 4, color 5.
     * The position switches in onViewCreated and onClick rely on this order, and viewPager must
     * already be bound.
     */
    public void setupTabs() {
        if (tabItems != null) {
            tabItems.clear();
            tabItems.add(new TabItem(1, "Masking", true, new MaskingFragment()));
            tabItems.add(new TabItem(2, "Edit", true, new StickerEditFragment()));
            tabItems.add(new TabItem(3, "Rotation", false, new RotationFragment()));
            tabItems.add(new TabItem(4, "Zoom", false, new LandscapeZoomFragment()));
            tabItems.add(new TabItem(5, "Opacity", false, new OpacityFragment()));
            tabItems.add(new TabItem(6, "Color", false, new StickerColorFragment()));

            // The child fragment manager makes the pages owned by this fragment rather than by the
            // activity.
            tabAdapter = new TabPagerAdapter(getChildFragmentManager(), tabItems);
            viewPager.setAdapter(tabAdapter);
        }
        tabAdapter.notifyDataSetChanged();
        // Hands the sticker to whichever page is current right after the adapter is installed.
        pushStickerToFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return inflater.inflate(R.layout.fragment_main_landscap_edit_sticker, container, false); }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewCreated = true;
        this.maskingControl = (LinearLayout)view.findViewById(R.id.lay_controls_masking);
        this.editControl = (LinearLayout)view.findViewById(R.id.lay_control_edit);
        this.colorControl = (LinearLayout)view.findViewById(R.id.lay_control_color);
        this.zoomControl = (LinearLayout)view.findViewById(R.id.lay_control_zoom);
        this.rotateControl = (LinearLayout)view.findViewById(R.id.lay_control_rotate);
        this.opacityControl = (LinearLayout)view.findViewById(R.id.lay_control_opacity);
        this.maskingIcon = view.findViewById(R.id.imgMasking);
        this.editIcon = (ImageView)view.findViewById(R.id.imgEdit);
        this.colorIcon = (ImageView)view.findViewById(R.id.imgColor);
        this.zoomIcon = (ImageView)view.findViewById(R.id.imgZoom);
        this.rotateIcon = (ImageView)view.findViewById(R.id.imgRotate);
        this.opacityIcon = (ImageView)view.findViewById(R.id.imgOpacity);
        this.maskingLabel = (TextView)view.findViewById(R.id.txt_text_masking);
        this.editLabel = (TextView)view.findViewById(R.id.txt_control_edit);
        this.colorLabel = (TextView)view.findViewById(R.id.txt_control_color);
        this.zoomLabel = (TextView)view.findViewById(R.id.txt_colors_zoom);
        this.rotateLabel = (TextView)view.findViewById(R.id.txt_colors_rotate);
        this.opacityLabel = (TextView)view.findViewById(R.id.txt_colors_opacity);
        // All six controls share this fragment's onClick, which dispatches on the view id.
        this.maskingControl.setOnClickListener(this);
        this.editControl.setOnClickListener(this);
        this.colorControl.setOnClickListener(this);
        this.zoomControl.setOnClickListener(this);
        this.rotateControl.setOnClickListener(this);
        this.opacityControl.setOnClickListener(this);
        ImageView closeButton = view.findViewById(R.id.btn_close);
        viewPager = view.findViewById(R.id.viewpager);
        closeButton.setOnClickListener(this::dismissPanel);
        // The onPageSelected callback repeats the sticker hand-off for the current item but does not notify the
        // adapter.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (sticker != null) {
                    Fragment fragment = tabAdapter.getItem(viewPager.getCurrentItem());
                    if (fragment instanceof RotationFragment) {
                        RotationFragment rotationFragment = (RotationFragment)fragment;
                        rotationFragment.setSticker(sticker);
                    } else if (fragment instanceof LandscapeZoomFragment) {
                        // The zoom page is not given the sticker; only getScale is called, and its
                        // result is discarded.
                        sticker.getScale();
                    } else if (fragment instanceof OpacityFragment) {
                        OpacityFragment opacityFragment = (OpacityFragment)fragment;
                        opacityFragment.setSticker(sticker);
                    }
                }
            }
        });
        // Must come after viewPager is found, because setupTabs installs the adapter on it and the
        // page listener reads tabAdapter.
        setupTabs();

        int selectedPos = 0;

        // Maps the remembered control id to its page position. An id matching none of the six
        // returns early, leaving the pager where setupTabs left it and no control highlighted.
        switch(selectedControl) {
            case R.id.lay_control_color:
                highlightControl(selectedControl);
                // Color is the last page, index 5, in the order built by setupTabs.
                selectedPos = 5;
                break;

            case R.id.lay_control_edit:
                highlightControl(selectedControl);
                selectedPos = 1;
                break;

            case R.id.lay_control_opacity:
                highlightControl(selectedControl);
                selectedPos = 4;
                break;

            case R.id.lay_control_rotate:
                highlightControl(selectedControl);
                selectedPos = 2;
                break;

            case R.id.lay_control_zoom:
                highlightControl(selectedControl);
                selectedPos = 3;
                break;

            case R.id.lay_controls_masking:
                highlightControl(selectedControl);
                selectedPos = 0;
                break;

            default:
                return;
        }
        // Passing false jumps straight to the page without the scroll animation.
        viewPager.setCurrentItem(selectedPos, false);
    }

    public void dismissPanel(View view) {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first animation plays on enter and the second on exit, so removal uses the
        // slide-down one.
        transaction.setCustomAnimations(R.anim.slide_up_new, R.anim.slide_down_view);
        transaction.remove(this);

        try {
            // commitAllowingStateLoss lets the removal proceed even after the activity has saved
            // its state, though the removal may then be missing after a restore; any other
            // exception is printed and swallowed.
            transaction.commitAllowingStateLoss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only stores the reference; pages get it on the next hand-off, such as a page selection or
     * setupTabs.
     */
    @Override
    public void setSticker(StickerLayer sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time unless the host implements EditFragmentListener, even though the
        // interface has no methods.
        if (!(context instanceof EditFragmentListener))
            throw new RuntimeException(" must implement OnEditFragmentInteractionListener");
    }

    /**
     * Resets all six icon tints and label colors to the theme's unselected color, then paints the
     * pair for controlId with the selected color. Any id other than the first five checked,
     * including unknown ids, falls to the else branch and highlights opacity.
     */
    public void highlightControl(int controlId) {
        int[] colors = NetworkUtils.getThemeColors(getContext(), R.attr.textUnselectedColor);
        int[] selectedColors = NetworkUtils.getThemeColors(getContext(), R.attr.tabSelectedColor);
        // Only the first entry of each returned color array is used.
        int unselColor = colors[0];
        int highlightColor = selectedColors[0];
        this.maskingIcon.setColorFilter(unselColor);
        this.editIcon.setColorFilter(unselColor);
        this.colorIcon.setColorFilter(unselColor);
        this.opacityIcon.setColorFilter(unselColor);
        this.zoomIcon.setColorFilter(unselColor);
        this.rotateIcon.setColorFilter(unselColor);
        this.maskingLabel.setTextColor(unselColor);
        this.editLabel.setTextColor(unselColor);
        this.colorLabel.setTextColor(unselColor);
        this.zoomLabel.setTextColor(unselColor);
        this.rotateLabel.setTextColor(unselColor);
        this.opacityLabel.setTextColor(unselColor);
        if (controlId == R.id.lay_controls_masking) {
            this.maskingLabel.setTextColor(highlightColor);
            this.maskingIcon.setColorFilter(highlightColor);
        } else if (controlId == R.id.lay_control_edit) {
            this.editLabel.setTextColor(highlightColor);
            this.editIcon.setColorFilter(highlightColor);
        } else if (controlId == R.id.lay_control_color) {
            this.colorLabel.setTextColor(highlightColor);
            this.colorIcon.setColorFilter(highlightColor);
        } else if (controlId == R.id.lay_control_zoom) {
            this.zoomLabel.setTextColor(highlightColor);
            this.zoomIcon.setColorFilter(highlightColor);
        } else if (controlId == R.id.lay_control_rotate) {
            this.rotateLabel.setTextColor(highlightColor);
            this.rotateIcon.setColorFilter(highlightColor);
        } else {
            this.opacityLabel.setTextColor(highlightColor);
            this.opacityIcon.setColorFilter(highlightColor);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the view id, not the page index, under the key that onActivityCreated reads.
        outState.putInt("curChoice", selectedControl);
    }


    @Override
    public void onClick(View v) {
        // The id is stored before the switch checks it, so a click on any view updates
        // selectedControl.
        selectedControl = v.getId();
        int selectedPos = 0;

        // Each case highlights the tapped control and jumps to its page. For example, tapping
        // rotate highlights rotate and selects position 2, the Rotation page.
        switch (v.getId()) {
            case R.id.lay_controls_masking: {
                highlightControl(v.getId());
                // selectedPos is still 0 here, the masking page.
                viewPager.setCurrentItem(selectedPos, false);
                break;
            }

            case R.id.lay_control_edit: {
                highlightControl(v.getId());
                selectedPos = 1;
                viewPager.setCurrentItem(selectedPos, false);
                break;
            }

            case R.id.lay_control_color: {
                highlightControl(v.getId());
                selectedPos = 5;
                viewPager.setCurrentItem(selectedPos, false);
                break;
            }

            case R.id.lay_control_rotate: {
                highlightControl(v.getId());
                selectedPos = 2;
                viewPager.setCurrentItem(selectedPos, false);
                break;
            }

            case R.id.lay_control_opacity: {
                highlightControl(v.getId());
                selectedPos = 4;
                viewPager.setCurrentItem(selectedPos, false);
                break;
            }

            case R.id.lay_control_zoom: {
                highlightControl(v.getId());
                selectedPos = 3;
                viewPager.setCurrentItem(selectedPos, false);
                break;
            }
        }
    }
}
