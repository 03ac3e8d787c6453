/*
 * Drives a text sticker editor panel made of a row of clickable control layouts above a ViewPager
 * of twelve tool pages built in setupTabs. A click on a control stores its view id in
 * currentChoice, recolors the controls through highlightTab and jumps the pager to a fixed page
 * index. The edited StickerLayer is kept in element and handed to whichever page is current, both
 * in applyElement and whenever a page is selected. currentChoice is saved under "curChoice" and
 * replayed in onViewCreated, so the chosen control and page return after recreation. The host must
 * implement OnEditFragmentInteractionListener.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class TextEditorFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created empty in onCreate and refilled by setupTabs; its order decides which page each pager
     * index shows.
     */
    public List<TabItem> tabItems;
    /**
     * Replaced on every setupTabs call; applyElement and the page listener read pages through it,
     * so it must be set before either runs with a non-null layer.
     */
    public TabPagerAdapter tabAdapter;
    /**
     * Read from the "type" argument with 0 as the fallback; getArguments() must be non-null when
     * onCreate runs.
     */
    public int type;
    public ViewPager viewPager;
    /**
     * Holds the view id of one control layout, not a page index; the default selects the Edit page
     * at index 0.
     */
    public int currentChoice = R.id.lay_controls_control;
    /**
     * The layer being edited; while it is null no page is handed a layer.
     */
    public StickerLayer element;
    /**
     * Control layouts that act as tab buttons; onViewCreated binds them and routes their clicks to
     * onClick.
     */
    public LinearLayout controlsLayout;
    public LinearLayout colorsLayout;
    public LinearLayout fontsLayout;
    public LinearLayout fontCurveLayout;
    public LinearLayout fontSpacingLayout;
    public LinearLayout fontOpacityLayout;
    public LinearLayout shadowControlLayout;
    public LinearLayout shadowPosLayout;
    public LinearLayout backgroundLayout;
    public LinearLayout rotationLayout;
    public LinearLayout fontCurveControlLayout;
    /**
     * Labels and icons are recolored together by highlightTab, one label and one icon per control.
     */
    public TextView textControlText;
    public TextView fontsText;
    public TextView fontCurveText;
    public TextView fontSpacingText;
    public TextView fontStyleText;
    public TextView colorsText;
    public TextView shadowControlText;
    public TextView shadowPosText;
    public TextView backgroundText;
    public TextView rotationText;
    public TextView fontCurveControlText;


    public ImageView textControlIcon;
    public ImageView colorControlIcon;
    public ImageView fontControlIcon;
    public ImageView fontAlignIcon;
    public ImageView fontSpacingIcon;
    public ImageView fontOpacityIcon;
    public ImageView shadowControlIcon;
    public ImageView shadowPosIcon;
    public ImageView sizeIcon;
    public ImageView rotationIcon;
    public ImageView fontCurveIcon;


    /**
     * Removes this fragment with slide animations. A commit that throws, as
     * FragmentTransaction.commit does after the host's state was saved, is only printed, and the
     * fragment then stays.
     */
    public void closeEditor(View view) {
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_up_new, R.anim.slide_down_view);
        ft.remove(this);

        try {
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces every tab item with twelve new page fragments, attaches a fresh adapter to
     * viewPager and then hands element to the current page. Pages are addressed by list index:
     * Edit 0, Font 1, Alignment 2, Color 3, Shadow 4, Shadow Color 5, Opacity 6, Zoom 7, Rotation
     * 8, Letter Spacing 9, Line Spacing 10, Shadow Pos 11, and the hard-coded indexes in onClick
     * and onViewCreated depend on this order.
     */
    public void setupTabs() {
        if (tabItems != null) {
            tabItems.clear();

            // The first argument runs one above the page index, and only the Edit item passes
            // true.
            tabItems.add(new TabItem(1, "Edit", true, new StickerEditFragment()));
            tabItems.add(new TabItem(2, "Font", false, new FontFragment()));
            tabItems.add(new TabItem(3, "Alignment", false, new AlignmentFragment()));
            tabItems.add(new TabItem(4, "Color", false, new ColorFragment()));
            tabItems.add(new TabItem(5, "Shadow", false, new ShadowFragment()));
            tabItems.add(new TabItem(6, "Shadow Color", false, new ShadowColorFragment()));
            tabItems.add(new TabItem(7, "Opacity", false, new OpacityFragment()));
            tabItems.add(new TabItem(8, "Zoom", false, new ZoomFragment()));
            tabItems.add(new TabItem(9, "Rotation", false, new RotationFragment()));
            tabItems.add(new TabItem(10, "Letter Spacing", false, new LetterSpacingFragment()));
            tabItems.add(new TabItem(11, "Line Spacing", false, new LineSpacingFragment()));
            tabItems.add(new TabItem(12, "Shadow Pos", false, new ShadowPositionFragment()));

            // Built on the child fragment manager, so the pages belong to this fragment; viewPager
            // must already be bound, which holds when onViewCreated calls this.
            tabAdapter = new TabPagerAdapter(getChildFragmentManager(), tabItems);
            viewPager.setAdapter(tabAdapter);
        }

        tabAdapter.notifyDataSetChanged();
        // On first setup the current page is index 0, so the Edit page is the one that can receive
        // element here.
        applyElement(element);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view exists, so the setupTabs call in onViewCreated has a list
        // to fill.
        tabItems = new ArrayList<>();
        type = getArguments().getInt("type", 0);
        // Read back here too, so onViewCreated already replays the saved choice after recreation.
        if (savedInstanceState != null) {
            currentChoice = savedInstanceState.getInt("curChoice", R.id.lay_controls_control);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the adapter and pager exist; it pushes element again into
        // the current page, which may already be the restored one.
        applyElement(element);
        if (savedInstanceState != null) {
            // Reads the same key as onCreate, so the value onViewCreated already replayed is kept.
            currentChoice = savedInstanceState.getInt("curChoice", R.id.lay_controls_control);
        }
    }

    /**
     * Stores the element and pushes it into the visible page. With a non-null layer, tabAdapter and
     * viewPager must already be set. A null layer only clears the stored element.
     */
    public void applyElement(StickerLayer layer) {
        // Stored before the null check, so passing null clears the previous layer.
        element = layer;
        if (layer != null) {
            // Only the page shown now receives the layer; other pages get it when they are
            // selected, through the listener set in onViewCreated.
            Fragment item = tabAdapter.getItem(viewPager.getCurrentItem());

            // AlignmentFragment takes the layer through setModel, the other page types through
            // setSticker.
            if (item instanceof AlignmentFragment) {
                ((AlignmentFragment) item).setModel(layer);
            } else if (item instanceof ColorFragment) {
                ((ColorFragment) item).setSticker(layer);
            } else if (item instanceof FontFragment) {
                ((FontFragment) item).setSticker(layer);
            } else if (item instanceof LetterSpacingFragment) {
                // The spacing pages are skipped for a layer whose text is null.
                if (layer.text != null) {
                    ((LetterSpacingFragment) item).setSticker(layer);
                }
            } else if (item instanceof LineSpacingFragment) {
                if (layer.text != null) {
                    ((LineSpacingFragment) item).setSticker(layer);
                }
            } else if (item instanceof RotationFragment) {
                ((RotationFragment) item).setSticker(layer);
            } else if (item instanceof OpacityFragment) {
                ((OpacityFragment) item).setSticker(layer);
            } else if (item instanceof ZoomFragment) {
                layer.getScale();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * The host context must implement this; onAttach checks for it, and it declares no methods.
     */
    public interface OnEditFragmentInteractionListener {
    }

    /**
     * Only stores the layer and pushes nothing into the current page, which sees it on the next
     * page selection or applyElement call.
     */
    @Override
    public void setSticker(StickerLayer layer) {
        element = layer;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every id looked up below must exist in fragment_main_edit, because later code uses these
        // fields without null checks.
        textControlIcon = (ImageView) view.findViewById(R.id.imgTextControl);
        colorControlIcon = (ImageView) view.findViewById(R.id.imgColorControl);
        fontControlIcon = (ImageView) view.findViewById(R.id.imgFontControl);
        fontAlignIcon = (ImageView) view.findViewById(R.id.imgFontAlign);
        fontSpacingIcon = (ImageView) view.findViewById(R.id.imgFontSpacing);
        fontOpacityIcon = (ImageView) view.findViewById(R.id.imgFontOpacity);
        shadowControlIcon = (ImageView) view.findViewById(R.id.imgShadowControl);
        shadowPosIcon = (ImageView) view.findViewById(R.id.imgShadowPos);
        sizeIcon = (ImageView) view.findViewById(R.id.imgSize);
        fontCurveIcon = (ImageView) view.findViewById(R.id.imgFontCurveControl);
        rotationIcon = (ImageView) view.findViewById(R.id.imgRotationControl);
        // Bound among the icons, but registered for clicks along with the control layouts below.
        fontCurveControlLayout = (LinearLayout) view.findViewById(R.id.lay_fonts_curve_control);


        controlsLayout = (LinearLayout) view.findViewById(R.id.lay_controls_control);
        colorsLayout = (LinearLayout) view.findViewById(R.id.lay_colors_control);
        fontsLayout = (LinearLayout) view.findViewById(R.id.lay_fonts_control);
        fontCurveLayout = (LinearLayout) view.findViewById(R.id.lay_fonts_Curve);
        fontSpacingLayout = (LinearLayout) view.findViewById(R.id.lay_fonts_Spacing);
        fontOpacityLayout = (LinearLayout) view.findViewById(R.id.lay_fonts_opacity);
        shadowControlLayout = (LinearLayout) view.findViewById(R.id.lay_shadow_control);
        shadowPosLayout = (LinearLayout) view.findViewById(R.id.lay_shadow_pos);
        backgroundLayout = (LinearLayout) view.findViewById(R.id.lay_backgnd_control);
        rotationLayout = (LinearLayout) view.findViewById(R.id.lay_rotation);

        // These eleven layouts are the only views routed to onClick; the close button goes to
        // closeEditor.
        controlsLayout.setOnClickListener(this);
        colorsLayout.setOnClickListener(this);
        fontsLayout.setOnClickListener(this);
        fontCurveLayout.setOnClickListener(this);
        fontSpacingLayout.setOnClickListener(this);
        shadowControlLayout.setOnClickListener(this);
        shadowPosLayout.setOnClickListener(this);
        fontOpacityLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        rotationLayout.setOnClickListener(this);
        fontCurveControlLayout.setOnClickListener(this);


        fontCurveControlText = (TextView) view.findViewById(R.id.txt_fontscurve_control);
        textControlText = (TextView) view.findViewById(R.id.txt_text_controls);
        fontsText = (TextView) view.findViewById(R.id.txt_fonts_control);
        fontStyleText = (TextView) view.findViewById(R.id.txt_fonts_Style);
        fontSpacingText = (TextView) view.findViewById(R.id.txt_fonts_Spacing);
        fontCurveText = (TextView) view.findViewById(R.id.txt_fonts_curve);
        colorsText = (TextView) view.findViewById(R.id.txt_colors_control);
        shadowControlText = (TextView) view.findViewById(R.id.txt_shadow_control);
        shadowPosText = (TextView) view.findViewById(R.id.txt_shadow_pos);
        backgroundText = (TextView) view.findViewById(R.id.txt_bg_control);
        rotationText = (TextView) view.findViewById(R.id.txt_fonts_rotation);


        ImageView close = (ImageView) view.findViewById(R.id.btn_close);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        close.setVisibility(View.VISIBLE);
        // Tapping close calls closeEditor with the tapped view, which that method does not use.
        close.setOnClickListener(this::closeEditor);


        // Added before the restore step below, so jumping to a page other than 0 there fires
        // onPageSelected and hands element to that page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Same dispatch as applyElement, but it uses the stored element and reads the page
                // from viewPager.getCurrentItem(); nothing happens while element is null.
                if (element != null) {
                    Fragment item = tabAdapter.getItem(viewPager.getCurrentItem());
                    if (item instanceof AlignmentFragment) {
                        ((AlignmentFragment) item).setModel(element);
                    } else if (item instanceof ColorFragment) {
                        ((ColorFragment) item).setSticker(element);
                    } else if (item instanceof FontFragment) {
                        ((FontFragment) item).setSticker(element);
                    } else if (item instanceof LetterSpacingFragment) {
                        if (element != null && element.text != null)
                            ((LetterSpacingFragment) item).setSticker(element);
                    } else if (item instanceof LineSpacingFragment) {
                        if (element != null && element.text != null)
                            ((LineSpacingFragment) item).setSticker(element);
                    } else if (item instanceof RotationFragment) {
                        ((RotationFragment) item).setSticker(element);
                    } else if (item instanceof OpacityFragment) {
                        ((OpacityFragment) item).setSticker(element);
                    } else if (item instanceof ZoomFragment) {
                        element.getScale();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Must run before the restore step, since setCurrentItem needs the adapter this attaches.
        setupTabs();
        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
        }
        // Replays currentChoice with the same id-to-index table as onClick: lay_colors_control
        // shows index 3 (Color) and lay_fonts_Spacing shows index 9 (Letter Spacing). An id
        // matching no branch leaves the highlight untouched and the pager on index 0.
        if (currentChoice == R.id.lay_backgnd_control) {
            highlightTab(currentChoice);
            viewPager.setCurrentItem(7, false);
        } else if (currentChoice == R.id.lay_shadow_control) {
            highlightTab(currentChoice);
            viewPager.setCurrentItem(4, false);
        } else if (currentChoice == R.id.lay_shadow_pos) {
            highlightTab(currentChoice);
            viewPager.setCurrentItem(12, false);
        } else if (currentChoice == R.id.lay_fonts_control) {
            highlightTab(currentChoice);
            viewPager.setCurrentItem(1, false);
        } else if (currentChoice == R.id.lay_colors_control) {
            highlightTab(currentChoice);
            viewPager.setCurrentItem(3, false);
        } else if (currentChoice == R.id.lay_fonts_opacity) {
            highlightTab(currentChoice);
            viewPager.setCurrentItem(6, false);
        } else if (currentChoice == R.id.lay_fonts_curve_control) {
            highlightTab(currentChoice);
            viewPager.setCurrentItem(10, false);
        } else if (currentChoice == R.id.lay_controls_control) {
            highlightTab(currentChoice);
            viewPager.setCurrentItem(0, false);
        } else if (currentChoice == R.id.lay_fonts_Curve) {
            highlightTab(currentChoice);
            viewPager.setCurrentItem(2, false);
        } else if (currentChoice == R.id.lay_fonts_Spacing) {
            highlightTab(currentChoice);
            viewPager.setCurrentItem(9, false);
        } else if (currentChoice == R.id.lay_rotation) {
            highlightTab(currentChoice);
            viewPager.setCurrentItem(8, false);
        }
    }

    /**
     * Resets every control label and icon to the unselected theme color, then paints a single
     * label-and-icon pair with the selected color; the reset has to come first or an earlier
     * choice would stay lit. Some pairs cross names: lay_backgnd_control lights backgroundText
     * with sizeIcon, lay_fonts_Curve lights fontCurveText with fontAlignIcon, and
     * lay_fonts_opacity lights fontStyleText with fontOpacityIcon.
     */
    public void highlightTab(int id) {
        // Only the first color that NetworkUtils.getThemeColors returns for each theme attribute is
        // used.
        int color = NetworkUtils.getThemeColors(getContext(), R.attr.textUnselectedColor)[0];
        int selcolor = NetworkUtils.getThemeColors(getContext(), R.attr.tabSelectedColor)[0];

        textControlIcon.setColorFilter(color);
        colorControlIcon.setColorFilter(color);
        fontControlIcon.setColorFilter(color);
        fontAlignIcon.setColorFilter(color);
        fontSpacingIcon.setColorFilter(color);
        fontOpacityIcon.setColorFilter(color);
        shadowControlIcon.setColorFilter(color);
        shadowPosIcon.setColorFilter(color);
        sizeIcon.setColorFilter(color);
        rotationIcon.setColorFilter(color);
        fontCurveIcon.setColorFilter(color);

        textControlText.setTextColor(color);
        fontsText.setTextColor(color);
        fontStyleText.setTextColor(color);
        fontCurveText.setTextColor(color);
        fontSpacingText.setTextColor(color);
        colorsText.setTextColor(color);
        shadowControlText.setTextColor(color);
        shadowPosText.setTextColor(color);
        backgroundText.setTextColor(color);
        rotationText.setTextColor(color);
        fontCurveControlText.setTextColor(color);


        if (id == R.id.lay_controls_control) {
            textControlText.setTextColor(selcolor);
            textControlIcon.setColorFilter(selcolor);
        } else if (id == R.id.lay_colors_control) {
            colorsText.setTextColor(selcolor);
            colorControlIcon.setColorFilter(selcolor);
        } else if (id == R.id.lay_backgnd_control) {
            backgroundText.setTextColor(selcolor);
            sizeIcon.setColorFilter(selcolor);
        } else if (id == R.id.lay_fonts_Curve) {
            fontCurveText.setTextColor(selcolor);
            fontAlignIcon.setColorFilter(selcolor);
        } else if (id == R.id.lay_fonts_Spacing) {
            fontSpacingText.setTextColor(selcolor);
            fontSpacingIcon.setColorFilter(selcolor);
        } else if (id == R.id.lay_fonts_opacity) {
            fontStyleText.setTextColor(selcolor);
            fontOpacityIcon.setColorFilter(selcolor);
        } else if (id == R.id.lay_fonts_control) {
            fontsText.setTextColor(selcolor);
            fontControlIcon.setColorFilter(selcolor);
        } else if (id == R.id.lay_rotation) {
            rotationText.setTextColor(selcolor);
            rotationIcon.setColorFilter(selcolor);
        } else if (id == R.id.lay_fonts_curve_control) {
            fontCurveControlText.setTextColor(selcolor);
            fontCurveIcon.setColorFilter(selcolor);
        } else if (id == R.id.lay_shadow_pos) {
            shadowPosText.setTextColor(selcolor);
            shadowPosIcon.setColorFilter(selcolor);
        } else {
            shadowControlText.setTextColor(selcolor);
            shadowControlIcon.setColorFilter(selcolor);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching fails unless the host context implements OnEditFragmentInteractionListener, so
        // every host must declare it.
        if (!(context instanceof OnEditFragmentInteractionListener)) {
            throw new RuntimeException(" must implement OnEditFragmentInteractionListener");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the control id, not the page index; onCreate and onActivityCreated read it back
        // under the same key.
        outState.putInt("curChoice", currentChoice);
    }


    @Override
    public void onClick(View view) {
        // Recorded before matching, so onSaveInstanceState keeps the latest click.
        currentChoice = view.getId();

        // Each control id maps to a fixed pager index that follows the tab order in setupTabs,
        // e.g. lay_backgnd_control goes to 7 (Zoom), lay_fonts_curve_control to 10 (Line Spacing)
        // and lay_fonts_Curve to 2 (Alignment); passing false switches the page without a scroll
        // animation.
        if (view.getId() == R.id.lay_backgnd_control) {
            highlightTab(view.getId());
            viewPager.setCurrentItem(7, false);
        } else if (view.getId() == R.id.lay_shadow_control) {
            highlightTab(view.getId());
            viewPager.setCurrentItem(4, false);
        } else if (view.getId() == R.id.lay_shadow_pos) {
            highlightTab(view.getId());
            viewPager.setCurrentItem(12, false);
        } else if (view.getId() == R.id.lay_fonts_control) {
            highlightTab(view.getId());
            viewPager.setCurrentItem(1, false);
        } else if (view.getId() == R.id.lay_colors_control) {
            highlightTab(view.getId());
            viewPager.setCurrentItem(3, false);
        } else if (view.getId() == R.id.lay_fonts_opacity) {
            highlightTab(view.getId());
            viewPager.setCurrentItem(6, false);
        } else if (view.getId() == R.id.lay_controls_control) {
            highlightTab(view.getId());
            viewPager.setCurrentItem(0, false);
        } else if (view.getId() == R.id.lay_fonts_Curve) {
            highlightTab(view.getId());
            viewPager.setCurrentItem(2, false);
        } else if (view.getId() == R.id.lay_fonts_Spacing) {
            highlightTab(view.getId());
            viewPager.setCurrentItem(9, false);
        } else if (view.getId() == R.id.lay_fonts_curve_control) {
            highlightTab(view.getId());
            viewPager.setCurrentItem(10, false);
        } else if (view.getId() == R.id.lay_rotation) {
            highlightTab(view.getId());
            viewPager.setCurrentItem(8, false);
        }
    }


}
