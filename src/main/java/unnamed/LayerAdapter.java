package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.SparseBooleanArray;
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
    public static int selectionMode = 1;
    public static SparseBooleanArray selectedItems;
    public static int selectedPosition = 0;
    public int swipeMode;

    public Activity activity;
    public boolean swipeEnabled;

    public ItemHost host;
    public SelectionCallback callback;
    public int layoutId;

    public LayerAdapter(Activity activity, ArrayList<Pair<Long, StickerLayer>> arrayList, int i, int i2, boolean z, SelectionCallback selectionCallback) {
        this.layoutId = i;
        this.swipeMode = i2;
        this.activity = activity;
        this.swipeEnabled = z;
        this.callback = selectionCallback;
        selectedItems = new SparseBooleanArray();
        items = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LayerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
    }

    @Override
    public long getUniqueItemId(int i) {
        return ((Long) items.get(i).first).longValue();
    }

    public void onBindViewHolder(final LayerViewHolder layerViewHolder, int i) {
        super.onBindViewHolder(layerViewHolder, i);
        selectedItems.get(i);
        layerViewHolder.swipeItem.setSelected(selectedItems.get(i, false));
        final StickerLayer layer = (StickerLayer) items.get(i).second;
        try {
            if (layer instanceof ImageSticker) {
                if (!layer.componentInfo.imagePath.equals("")) {
                    String str = layer.componentInfo.imagePath;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(str, options);
                    // downscale to roughly 150px thumbnails
                    int sampleSize = Math.min(options.outWidth / 150, options.outHeight / 150);
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sampleSize;
                    options.inPurgeable = true;
                    Bitmap decodeFile = BitmapFactory.decodeFile(str, options);
                    layerViewHolder.thumbnail.setImageBitmap(decodeFile);
                    layerViewHolder.thumbnail.setRotationY(0.0f);
                    layerViewHolder.thumbnail.setTag(items.get(i));
                    layerViewHolder.thumbnail.setAlpha(1.0f);
                    layerViewHolder.editText.setText(" ");
                } else if (!layer.componentInfo.localPath.equals("")) {
                    String str2 = layer.componentInfo.localPath;
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(str2, options2);
                    int sampleSize2 = Math.min(options2.outWidth / 150, options2.outHeight / 150);
                    options2.inJustDecodeBounds = false;
                    options2.inSampleSize = sampleSize2;
                    options2.inPurgeable = true;
                    Bitmap decodeFile2 = BitmapFactory.decodeFile(str2, options2);
                    layerViewHolder.thumbnail.setImageBitmap(decodeFile2);
                    layerViewHolder.thumbnail.setRotationY(0.0f);
                    layerViewHolder.thumbnail.setTag(items.get(i));
                    layerViewHolder.thumbnail.setAlpha(1.0f);
                    layerViewHolder.editText.setText(" ");
                }
            }
            if (layer instanceof TextSticker) {
                layerViewHolder.editText.setText(layer.textInfo.text);
                layerViewHolder.editText.setTypeface(((TextSticker) layer).typeface);
                layerViewHolder.editText.setTextColor(((TextSticker) layer).textColor);
                layerViewHolder.editText.setGravity(17);
                layerViewHolder.editText.setTextSize(10.0f);
                if (layer.textInfo.bgColor != 0) {
                    Bitmap createBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(createBitmap);
                    final TextSticker textSticker = (TextSticker) layer;
                    canvas.drawColor(textSticker.textInfo.bgColor);
                    layerViewHolder.thumbnail.setImageBitmap(createBitmap);
                    layerViewHolder.thumbnail.setAlpha(((TextSticker) layer).textInfo.bgAlpha / 255.0f);
                } else if (layer.textInfo.bgTexture.equals("0")) {
                    layerViewHolder.thumbnail.setAlpha(1.0f);
                    layerViewHolder.thumbnail.setImageResource(R.drawable.trans);
                } else {
                    layerViewHolder.thumbnail.setImageBitmap(AppUtils.decodeScaledResource(activity, activity.getResources().getIdentifier(((TextSticker) layer).textInfo.bgTexture, "drawable", activity.getPackageName()), 150, 150));
                    layerViewHolder.thumbnail.setAlpha(((TextSticker) layer).textInfo.bgAlpha / 255.0f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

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
        layerViewHolder.deleteButton.setOnClickListener(view -> {
            EditingActivity.stickerView.deleteSticker(layer);
            if (callback != null)
                ((LayerListFragment) callback).refreshLayers();
        });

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
            EditingActivity.stickerView.setStickerVisibility(layer);
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        onBindViewHolder((LayerViewHolder) holder, i);
    }

    @Override
    public void onBindViewHolder(DragItemAdapter.ItemViewHolder holder, int i) {
        onBindViewHolder((LayerViewHolder) holder, i);
    }

    public class LayerViewHolder extends DragItemAdapter.ItemViewHolder {
        public ImageView deleteButton;
        public ImageView lockButton, visibleButton,thumbnail;
        public TextView text;
        public ListSwipeItem swipeItem;
        public TextView editText;

        public LayerViewHolder(View view) {
            super(view, LayerAdapter.this.swipeMode, LayerAdapter.this.swipeEnabled);
            swipeItem = view.findViewById(R.id.main_view);
            text = view.findViewById(com.karumi.dexter.R.id.text);
            thumbnail = view.findViewById(R.id.image1);
            lockButton = view.findViewById(R.id.img_lock);
            deleteButton = view.findViewById(R.id.img_delete);
            editText = view.findViewById(R.id.auto_fit_edit_text);
            visibleButton = view.findViewById(R.id.img_visible);
        }

        @Override
        public void onItemClicked(View view) {
            if (selectedItems.get(getAdapterPosition(), false)) {
                selectedItems.delete(getAdapterPosition());
                swipeItem.setSelected(false);
            } else {
                if (selectionMode == 1)
                    selectedItems.put(selectedPosition, false);
                selectedItems.put(getAdapterPosition(), true);
                swipeItem.setSelected(true);
                StickerLayer layer = (StickerLayer) LayerAdapter.this.items.get(getAdapterPosition()).second;
                EditingActivity.stickerView.selectSticker(layer);
            }
            ItemHost itemHost = LayerAdapter.this.host;
            int e = getAdapterPosition();
            RecyclerView.Adapter adapter = ((LayerListFragment) itemHost).layerAdapter;
            if (adapter != null && selectionMode == 1) {
                LayerAdapter.this.selectedPosition = e;
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public boolean onItemLongClicked(View view) {
            return true;
        }
    }

    public interface ItemHost {
    }

    public interface SelectionCallback {
    }
}
