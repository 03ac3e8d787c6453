/*
 * Text-formatting panel for a sticker editor. Seven image buttons report alignment, bold/italic
 * style, strike (sent as a text case) and underline to a host activity that must implement
 * AlignmentListener. Toggles keep local booleans that flip on each tap, and each tap sends the
 * resulting absolute value. setModel seeds those booleans from a text sticker only once the
 * fragment is attached, and onViewCreated calls it again so that a model handed over earlier still
 * takes effect.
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

public class AlignmentFragment extends Fragment implements View.OnClickListener {
    public ImageView alignCenterButton;
    public ImageView alignLeftButton;
    public ImageView alignRightButton;

    /**
     * These are the raw callbacks the buttons fire; each tap goes straight to the host that
     * onAttach stored.
     */
    public interface AlignmentListener {
        void onAlignChanged(int align);

        void onFontStyleChanged(int style);

        void onStrikeChanged(int strike);

        void onUnderlineChanged(int underline);
    }

    /**
     * The editors' names for the buttons' reports: alignment 1-3, style 0-3 and case (the strike
     * toggle sends the case); underline 0/1 keeps its name.
     */
    public interface Listener extends AlignmentListener {
        void onAlignmentChanged(int align);

        void onTextStyleChanged(int style);

        void onTextCaseChanged(int textCase);

        /**
         * These defaults let a Listener implementer handle only the editor-named methods;
         * onUnderlineChanged has no default and must still be written.
         */
        default void onAlignChanged(int align) {
            onAlignmentChanged(align);
        }

        default void onFontStyleChanged(int style) {
            onTextStyleChanged(style);
        }

        default void onStrikeChanged(int textCase) {
            onTextCaseChanged(textCase);
        }
    }

    public ImageView boldButton;
    /**
     * The toggle flags mirror the current sticker: setModel seeds them, onClick flips them, and
     * dispatchAlignment folds bold and italic into one style code.
     */
    public boolean bold = false;
    public ImageView italicButton;
    public boolean italic = false;
    public ImageView underlineButton;
    public boolean underlined = false;
    public ImageView italicStrikeButton;
    public boolean strikeThrough = false;
    public AlignmentListener listener;
    /**
     * This is set true in onAttach and false in onDetach, and setModel skips syncing while it is
     * false.
     */
    public boolean attached = false;
    public StickerLayer model;

    public AlignmentFragment() {
    }

    public void setModel(StickerLayer layer) {
        this.model = layer;
        // The flags are synced only for an attached fragment holding a TextSticker; in every other
        // case just the reference is stored and the flags keep their previous values.
        if (this.attached && model != null && layer instanceof TextSticker) {
            if (model.textInfo.underline == 0) {
                this.underlined = false;
            } else {
                this.underlined = true;
            }
            int strike = model.textInfo.textCase;
            // Case 1 clears strike and case 2 sets it, matching the codes the strike button sends;
            // any other case value leaves strikeThrough unchanged.
            if (strike == 1) {
                this.strikeThrough = false;
            } else if (strike == 2) {
                this.strikeThrough = true;
            }
            // Bold and italic are each tested as exactly 0 or 1, so any other value sends the pair
            // to the last branch, clearing both; for example, bold 2 with italic 1 gives neither.
            if (model.textInfo.bold == 1 && model.textInfo.italic == 1) {
                this.bold = true;
                this.italic = true;
            } else if (model.textInfo.italic == 1 && model.textInfo.bold == 0) {
                this.bold = false;
                this.italic = true;
            } else if (model.textInfo.bold == 1 && model.textInfo.italic == 0) {
                this.bold = true;
                this.italic = false;
            } else {
                this.bold = false;
                this.italic = false;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attached = true;
        // The type is checked before the cast, so a host without AlignmentListener gets a
        // RuntimeException instead of a ClassCastException.
        if (context instanceof AlignmentListener) {
            this.listener = (AlignmentListener) context;
            return;
        }
        throw new RuntimeException(" must implement OnEditFragmentToActivityInteractionListener");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_landscap_alignment, viewGroup, false);
    }

    @Override
    public void onDetach() {
        // Sets the base fragment's called flag directly, then clears the attached state.
        super.onDetach();
        this.attached = false;
    }

    /**
     * This combines the two flags into one style code: neither gives 0, bold 1, italic 2 and both
     * 3; for example, with italic on, tapping bold sends 3.
     */
    public void dispatchAlignment() {
        int style = 0;
        if (this.bold && this.italic) {
            style = 3;
        } else if (this.italic && !this.bold) {
            style = 2;
        } else if (this.bold && !this.italic) {
            style = 1;
        }
        this.listener.onFontStyleChanged(style);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        alignCenterButton = (ImageView) view.findViewById(R.id.btnAlignCenter);
        alignLeftButton = (ImageView) view.findViewById(R.id.btnAlignLeft);
        alignRightButton = (ImageView) view.findViewById(R.id.btnAlignRight);
        boldButton = (ImageView) view.findViewById(R.id.btnBoldFont);
        italicButton = (ImageView) view.findViewById(R.id.btnItalicFont);
        underlineButton = (ImageView) view.findViewById(R.id.btnUnderlineFont);
        italicStrikeButton = (ImageView) view.findViewById(R.id.btnItalicStrike);
        alignCenterButton.setOnClickListener(this);
        alignRightButton.setOnClickListener(this);
        alignLeftButton.setOnClickListener(this);
        boldButton.setOnClickListener(this);
        italicButton.setOnClickListener(this);
        underlineButton.setOnClickListener(this);
        italicStrikeButton.setOnClickListener(this);
        // This runs after the buttons exist and after onAttach has set attached, so a model set
        // earlier now seeds the toggle flags.
        setModel(this.model);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The alignment codes are left 1, center 2 and right 3, and they carry no toggle
            // state.
            case R.id.btnAlignCenter:
                this.listener.onAlignChanged(2);
                return;
            case R.id.btnAlignLeft:
                this.listener.onAlignChanged(1);
                return;
            case R.id.btnAlignRight:
                this.listener.onAlignChanged(3);
                return;
            case R.id.btnBoldFont:
                // The flag flips before dispatch so the listener receives the new combined style,
                // not the old one.
                if (this.bold) {
                    this.bold = false;
                } else {
                    this.bold = true;
                }
                dispatchAlignment();
                return;
            case R.id.btnItalicFont:
                if (this.italic) {
                    this.italic = false;
                } else {
                    this.italic = true;
                }
                dispatchAlignment();
                return;
            case R.id.btnItalicStrike:
                // Turning strike off sends case 1 and turning it on sends case 2, the same codes
                // setModel reads back; here the listener is called before the flag flips.
                if(this.strikeThrough){
                    this.listener.onStrikeChanged(1);
                    this.strikeThrough=false;
                }else{
                    this.listener.onStrikeChanged(2);
                    this.strikeThrough=true;
                }
                return;
            case R.id.btnUnderlineFont:
                // Underline sends 0 to turn off and 1 to turn on, the values setModel compares
                // against zero.
                if (this.underlined) {
                    this.listener.onUnderlineChanged(0);
                    this.underlined = false;
                    return;
                }
                this.listener.onUnderlineChanged(1);
                this.underlined = true;
                return;
            default:
        }
    }
}
