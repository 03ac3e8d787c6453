package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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

    /** A stream put straight on {@link #intent} is handed to the builder, which would drop it otherwise. */
    public Intent build() {
        setChooserTitle(chooserTitle);
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (stream != null) {
            addStream(stream);
        }
        return getIntent();
    }
}
