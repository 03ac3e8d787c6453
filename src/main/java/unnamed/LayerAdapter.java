/*
 * Feeds a drag-sortable layer list, where each item is a Pair of a unique Long id and a
 * StickerLayer. Binding draws a thumbnail, which is the image for image stickers or the text over
 * a background preview for text stickers. It also wires delete, lock and visibility buttons that
 * change the layer and call EditingActivity's static stickerView. Selection lives in static fields
 * shared by every instance and is keyed by adapter position, and each constructor call resets it.
 * Clicks in LayerViewHolder update that selection and then rebind the list.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.editingactivity.EditingActivity;
import com.woxthebox.draglistview.DragItemAdapter;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

import java.util.ArrayList;

public class LayerAdapter extends DragItemAdapter<Pair<Long, StickerLayer>> {
    /**
     * A value of 1 means single selection: a click on an unselected row first unmarks
     * selectedPosition.
     */
    public static int selectionMode = 1;
    /**
     * Row positions marked as selected. It is keyed by position rather than item id, so moving
     * rows does not move the marks.
     */
    public static SparseBooleanArray selectedItems;
    /**
     * The position clicked last. Single-selection mode reads it to unmark the old row.
     */
    public static int selectedPosition = 0;
    /**
     * View id of the drag handle. Each LayerViewHolder passes it to the drag library together with
     * dragOnLongPress.
     */
    public int grabHandleId;

    public Activity activity;
    public boolean dragOnLongPress;

    /**
     * onItemClicked casts this to LayerListFragment and reads its layerAdapter, so it must be set
     * before any row is clicked.
     */
    public ItemHost host;
    /**
     * The delete button casts this to LayerListFragment to refresh the list. A null value skips
     * the refresh.
     */
    public SelectionCallback callback;
    public int layoutId;

    public LayerAdapter(Activity activity, ArrayList<Pair<Long, StickerLayer>> layers, int layoutId, int grabHandleId, boolean dragOnLongPress, SelectionCallback selectionCallback) {
        this.layoutId = layoutId;
        this.grabHandleId = grabHandleId;
        this.activity = activity;
        this.dragOnLongPress = dragOnLongPress;
        this.callback = selectionCallback;
        selectedItems = new SparseBooleanArray();
        // items is DragItemAdapter's backing list, and the caller's list is stored as is.
        items = layers;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LayerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
    }

    @Override
    public long getUniqueItemId(int position) {
        // The Long in the pair's first slot is the row's stable id.
        return items.get(position).first;
    }

    public void onBindViewHolder(final LayerViewHolder layerViewHolder, int position) {
        super.onBindViewHolder(layerViewHolder, position);
        // The highlight comes from selectedItems, so a recycled row shows the selection for its
        // new position.
        layerViewHolder.swipeItem.setSelected(selectedItems.get(position, false));
        final StickerLayer layer = items.get(position).second;
        try {
            if (layer instanceof ImageSticker) {
                // imagePath wins over localPath. If both are empty, nothing here is set, so a
                // recycled row keeps its old thumbnail.
                if (!layer.componentInfo.imagePath.equals("")) {
                    String path = layer.componentInfo.imagePath;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // This first decode only fills options.outWidth and outHeight; it loads no
                    // pixels.
                    BitmapFactory.decodeFile(path, options);
                    // downscale to roughly 150px thumbnails
                    int sampleSize = Math.min(options.outWidth / 150, options.outHeight / 150);
                    // Example: a 1200 x 900 image gives min(8, 6) = 6. An image under 150 px on
                    // either side gives 0, which the decoder treats as no subsampling.
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sampleSize;
                    options.inPurgeable = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    layerViewHolder.thumbnail.setImageBitmap(bitmap);
                    // Rotation, alpha and text are reset because the holder may have last shown a
                    // different layer.
                    layerViewHolder.thumbnail.setRotationY(0.0f);
                    layerViewHolder.thumbnail.setTag(items.get(position));
                    layerViewHolder.thumbnail.setAlpha(1.0f);
                    layerViewHolder.editText.setText(" ");
                } else if (!layer.componentInfo.localPath.equals("")) {
                    String path = layer.componentInfo.localPath;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    int sampleSize = Math.min(options.outWidth / 150, options.outHeight / 150);
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sampleSize;
                    options.inPurgeable = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    layerViewHolder.thumbnail.setImageBitmap(bitmap);
                    layerViewHolder.thumbnail.setRotationY(0.0f);
                    layerViewHolder.thumbnail.setTag(items.get(position));
                    layerViewHolder.thumbnail.setAlpha(1.0f);
                    layerViewHolder.editText.setText(" ");
                }
            }
            // For text stickers, editText previews the text in the sticker's typeface and colour.
            // The thumbnail shows the background behind it.
            if (layer instanceof TextSticker) {
                layerViewHolder.editText.setText(layer.textInfo.text);
                layerViewHolder.editText.setTypeface(((TextSticker) layer).typeface);
                layerViewHolder.editText.setTextColor(((TextSticker) layer).textColor);
                layerViewHolder.editText.setGravity(Gravity.CENTER);
                layerViewHolder.editText.setTextSize(10.0f);
                // A nonzero bgColor wins over any texture and is drawn as a 150 x 150 swatch.
                // bgAlpha is scaled from 0..255 to 0..1, so 128 gives about 0.5.
                if (layer.textInfo.bgColor != 0) {
                    Bitmap swatch = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(swatch);
                    final TextSticker textSticker = (TextSticker) layer;
                    canvas.drawColor(textSticker.textInfo.bgColor);
                    layerViewHolder.thumbnail.setImageBitmap(swatch);
                    layerViewHolder.thumbnail.setAlpha(((TextSticker) layer).textInfo.bgAlpha / 255.0f);
                } else if (layer.textInfo.bgTexture.equals("0")) {
                    layerViewHolder.thumbnail.setAlpha(1.0f);
                    layerViewHolder.thumbnail.setImageResource(R.drawable.trans);
                } else {
                    // Any other bgTexture is treated as a drawable name and looked up at run time;
                    // getIdentifier returns 0 if no drawable has that name.
                    layerViewHolder.thumbnail.setImageBitmap(AppUtils.decodeScaledResource(activity, activity.getResources().getIdentifier(((TextSticker) layer).textInfo.bgTexture, "drawable", activity.getPackageName()), 150, 150));
                    layerViewHolder.thumbnail.setAlpha(((TextSticker) layer).textInfo.bgAlpha / 255.0f);
                }
            }
        } catch (Exception e) {
            // A thumbnail failure is only printed. Binding goes on, so the icons and listeners
            // below are still set.
            e.printStackTrace();
        }

        // The lock and visibility icons follow the layer's flags on every bind.
        if (layer instanceof StickerLayer) {
            if (layer.locked) {
                layerViewHolder.lockButton.setImageResource(R.drawable.ic_lock);
            } else {
                layerViewHolder.lockButton.setImageResource(R.drawable.ic_unlock);
            }
        }
        if (layer instanceof StickerLayer) {
            if (layer.visible) {
                layerViewHolder.visibleButton.setImageResource(R.drawable.ic_visible);
            } else {
                layerViewHolder.visibleButton.setImageResource(R.drawable.ic_invisible);
            }
        }
        // Listeners are replaced on each bind, so they capture this position's layer. Delete
        // removes the layer from the editor canvas and then refreshes the fragment's list.
        layerViewHolder.deleteButton.setOnClickListener(view -> {
            EditingActivity.stickerView.deleteSticker(layer);
            if (callback != null)
                ((LayerListFragment) callback).refreshLayers();
        });

        // Lock only flips the flag and the icon; the sticker view is not called.
        layerViewHolder.lockButton.setOnClickListener(view -> {
            if (layer.locked) {
                layer.locked = false;
                layerViewHolder.lockButton.setImageResource(R.drawable.ic_unlock);
            } else {
                layer.locked = true;
                layerViewHolder.lockButton.setImageResource(R.drawable.ic_lock);
            }
        });

        layerViewHolder.visibleButton.setOnClickListener(view -> {
            if (layer.visible) {
                layer.visible = false;
                layerViewHolder.visibleButton.setImageResource(R.drawable.ic_invisible);
            } else {
                layer.visible = true;
                layerViewHolder.visibleButton.setImageResource(R.drawable.ic_visible);
            }
            // The sticker view is told after the flag flips, so the canvas reflects the new
            // visibility.
            EditingActivity.stickerView.setStickerVisibility(layer);
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both the RecyclerView and the DragItemAdapter entry points forward to the typed
        // overload. onCreateViewHolder only makes LayerViewHolder, so the cast holds.
        onBindViewHolder((LayerViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(DragItemAdapter.ItemViewHolder holder, int position) {
        onBindViewHolder((LayerViewHolder) holder, position);
    }

    /**
     * Looks up the row's child views once per holder. Its super call hands the grab handle id and
     * the long-press flag to the drag library.
     */
    public class LayerViewHolder extends DragItemAdapter.ItemViewHolder {
        public ImageView deleteButton;
        public ImageView lockButton, visibleButton,thumbnail;
        public TextView text;
        public ListSwipeItem swipeItem;
        public TextView editText;

        public LayerViewHolder(View view) {
            super(view, LayerAdapter.this.grabHandleId, LayerAdapter.this.dragOnLongPress);
            swipeItem = view.findViewById(R.id.main_view);
            text = view.findViewById(R.id.text);
            thumbnail = view.findViewById(R.id.image1);
            lockButton = view.findViewById(R.id.img_lock);
            deleteButton = view.findViewById(R.id.img_delete);
            editText = view.findViewById(R.id.auto_fit_edit_text);
            visibleButton = view.findViewById(R.id.img_visible);
        }

        @Override
        public void onItemClicked(View view) {
            // Clicking a selected row only unmarks it. Clicking another row in single mode unmarks
            // the previous one, marks this one and selects its layer on the canvas.
            if (selectedItems.get(getAdapterPosition(), false)) {
                selectedItems.delete(getAdapterPosition());
                swipeItem.setSelected(false);
            } else {
                if (selectionMode == 1)
                    selectedItems.put(selectedPosition, false);
                selectedItems.put(getAdapterPosition(), true);
                swipeItem.setSelected(true);
                StickerLayer layer = LayerAdapter.this.items.get(getAdapterPosition()).second;
                EditingActivity.stickerView.selectSticker(layer);
            }
            ItemHost itemHost = LayerAdapter.this.host;
            int position = getAdapterPosition();
            RecyclerView.Adapter adapter = ((LayerListFragment) itemHost).layerAdapter;
            // In single mode this position becomes the new selectedPosition, and a full rebind
            // clears the old highlight.
            if (adapter != null && selectionMode == 1) {
                LayerAdapter.this.selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public boolean onItemLongClicked(View view) {
            // Returning true consumes the long press.
            return true;
        }
    }

    /**
     * Has no methods; code here only casts the host to LayerListFragment.
     */
    public interface ItemHost {
    }

    public interface SelectionCallback {
    }
}
