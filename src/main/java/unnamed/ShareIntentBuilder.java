package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.ShareCompat;

/**
 * ShareCompat's share-intent builder, with the intent and the chooser title open to its caller.
 */
public class ShareIntentBuilder extends ShareCompat.IntentBuilder {
    public final Intent intent;
    public CharSequence chooserTitle;

    public ShareIntentBuilder(Context context) {
        super(context);
        intent = getIntent();
    }

    public Intent build() {
        setChooserTitle(chooserTitle);
        return getIntent();
    }
}
