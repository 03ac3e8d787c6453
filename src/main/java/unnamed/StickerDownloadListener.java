package unnamed;

import android.widget.Toast;

/**
 * Ends a sticker download: the grid is redrawn, showing the saved sticker or its download button
 * again.
 */
public class StickerDownloadListener implements DownloadListener {
    public final StickerAdapter adapter;

    public StickerDownloadListener(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDownloadComplete() {
        adapter.ready = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(NetworkError error) {
        adapter.ready = true;
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.activity, "Downloading Error", Toast.LENGTH_SHORT).show();
    }
}
