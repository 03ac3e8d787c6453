// Stand-in for Google Mobile Ads' image loader.
package unnamed;

import android.content.Context;

public class BitmapLoader {
    public BitmapLoader(Context context) {
    }

    public BitmapLoader(Context context, LoadedImage cached) {
    }

    public LoadedImage load() {
        return null;
    }
}
