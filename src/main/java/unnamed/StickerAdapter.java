package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivilix.bannermaker.BannerApplication;

import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.stickeractivity.StickerImageActivity;
import com.mivilix.bannermaker.model.StickerCategoryList;

import java.io.File;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cleared when a download starts. In this class it is set back to true only when the directory
     * cannot be created. While it is false, tapping download only shows a wait toast.
     */
    public boolean ready = true;

    public Activity activity;

    public ArrayList<StickerCategoryList> categories;
    /**
     * Zero or less shows every entry; a positive value caps the count.
     */
    public int limit;
    /**
     * Passed unchanged to StickerImageActivity when a sticker is opened.
     */
    public String color;

    /**
     * imageSize and imagePadding are not stored, and the default SharedPreferences lookup is
     * discarded. openSticker casts the activity to StickerImageActivity, so a different host fails
     * there.
     */
    public StickerAdapter(Activity activity, ArrayList<StickerCategoryList> data, int imageSize, int imagePadding, String color) {
        this.activity = activity;
        PreferenceManager.getDefaultSharedPreferences(activity);
        this.categories = data;
        this.limit = 0;
        this.color = color;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a sticker row and 1 is the loading row; any other type yields null.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_listrowwr, parent, false);
            return new StickerAdapter.StickerHolder(view);
        }
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_view, parent, false);
            return new StickerAdapter.ProgressHolder(view);
        }
        return null;
    }


    /**
     * The checks run in order: connectivity, then the busy flag, then the directory. url is the
     * full address built in onBindViewHolder and is the download source, while view is not read.
     */
    public void downloadSticker(final StickerAdapter.StickerHolder stickerHolder, final StickerCategoryList categoryList, final File stickerDir, final RecyclerView.ViewHolder holder, final String url, View view) {
        if (NetworkUtils.isConnected()) {
            if (ready) {
                ready = false;
                stickerHolder.progressBar.setVisibility(View.VISIBLE);
                // Rebuilt with the same formula as in onBindViewHolder and openSticker, so the
                // saved file name matches what they look for.
                String decodedURl = new String(Base64.decode(BannerApplication.getNativeKeyBaseAsset(), 0)) + categoryList.getBgImage();
                // Continues if the directory already exists or mkdirs succeeds.
                if (!stickerDir.exists() ? stickerDir.mkdirs() : true) {
                    String fileName = fileNameFromUrl(decodedURl);
                    ((StickerAdapter.StickerHolder) holder).downloadLayout.setVisibility(View.GONE);
                    final DownloadRequest downloadRequest = new DownloadRequest<>(
                            new DownloadRequest.Builder<>(url,
                                    stickerDir.getPath(),
                                    fileName));
                    // The listener receives this adapter; what it does on completion lives in
                    // StickerDownloadListener.
                    downloadRequest.listener = new StickerDownloadListener(this);
                    NetworkRequestQueue.getInstance().addDownload(downloadRequest);
                } else {
                    // Restores the flag so a later tap can retry.
                    ready = true;
                    stickerHolder.progressBar.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(this.activity, "Please wait..", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * For example, ".../animals/cat.png?v=2#top" gives "cat.png". With no slash, lastIndexOf
     * returns -1 and the whole string is used.
     */
    public static String fileNameFromUrl(String imageUrl) {
        // file name is the last path segment of the url
        int lastSlashIndex = imageUrl.lastIndexOf('/');
        String imageName = imageUrl.substring(lastSlashIndex + 1);
        String noQuery = imageName.split("\\?")[0]; // remove the query parameters
        String noAnchor = noQuery.split("#")[0]; // remove the fragment
        return noAnchor;

    }

    /**
     * Does nothing when the sticker file is not cached yet. view is not read.
     */
    public void openSticker(StickerCategoryList categoryList, File stickerDir, View view) {

        String decodedURl = new String(Base64.decode(BannerApplication.getNativeKeyBaseAsset(), 0)) + categoryList.getBgImage();
        String fileName = fileNameFromUrl(decodedURl);
        File file = new File(stickerDir + "/" + fileName);
        if (file.exists()) {
            StickerImageActivity stickerActivity = (StickerImageActivity) this.activity;
            String path = file.getPath();
            String color = this.color;
            if (stickerActivity == null) {
                throw null;
            } else if (!path.equals("")) {
                stickerActivity.finishWithSticker(path, color);
            }
        }
    }

    public class ProgressHolder extends RecyclerView.ViewHolder {
        public ProgressHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // For example, with 30 entries, a limit of 12 gives 12 and a limit of 0 gives 30. Null
        // loading entries count toward the total.
        if (limit > 0) {
            return Math.min(categories.size(), limit);
        } else
            return categories.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when entries are added or removed.
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // Null entries are the placeholders added by addLoadingItem.
        return this.categories.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (getItemViewType(position) == 0) {
            final StickerAdapter.StickerHolder stickerHolder = (StickerAdapter.StickerHolder) holder;
            final StickerCategoryList categoryList = this.categories.get(position);
            final String decodedURl = new String(Base64.decode(BannerApplication.getNativeKeyBaseAsset(), 0)) + categoryList.getBgImage();
            // category name from the url path

            String[] names = Uri.parse(decodedURl).getPath().split("/");
            // The second-to-last path segment; for example, the path "/stickers/animals/cat.png"
            // gives "animals".
            final String categoriesName = names[names.length - 2];
            final File stickerDir = Utils.getStorageDir(this.activity, ".Sticker");
            if (!stickerDir.exists() ? stickerDir.mkdirs() : true) {
                //checking if file exist in created directory or not
                File file = new File(stickerDir + "/" + fileNameFromUrl(decodedURl));
                // Cached: the local file is shown with a 0.2 thumbnail and no download button.
                // Otherwise the remote thumb is shown and the download button is made visible.
                if (file.exists()) {
                    stickerHolder.progressBar.setVisibility(View.GONE);
                    stickerHolder.downloadLayout.setVisibility(View.GONE);
                    Glide.with(this.activity).load(file.getPath()).thumbnail(0.2f).apply(new RequestOptions().placeholder(R.drawable.no_image).error(R.drawable.no_image)).into(stickerHolder.imageView);
                } else {
                    stickerHolder.progressBar.setVisibility(View.GONE);
                    stickerHolder.downloadLayout.setVisibility(View.VISIBLE);
                    Glide.with(this.activity).load(new String(Base64.decode(BannerApplication.getNativeKeyBaseAsset(), 0)) + categoryList.getBgThumb()).thumbnail(1.0f).apply(new RequestOptions().placeholder(R.drawable.no_image).error(R.drawable.no_image)).into(stickerHolder.imageView);
                }
            }
            // The listeners are reattached on every bind because holders are recycled. Each lambda
            // captures this position's category, directory and address.
            stickerHolder.downloadLayout.setOnClickListener((v) -> downloadSticker(stickerHolder, categoryList, stickerDir, holder, decodedURl, v));
            stickerHolder.contentLayout.setOnClickListener((v) -> openSticker(categoryList, stickerDir, v));

        }
    }

    public class StickerHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public ImageView imageView;
        public ProgressBar progressBar;
        public RelativeLayout downloadLayout;
        public RelativeLayout contentLayout;

        public StickerHolder(View view) {
            super(view);
            // Looked up through itemView, which is the same view passed to super.
            this.cardView = this.itemView.findViewById(R.id.cv_image);
            this.imageView = view.findViewById(R.id.item_image);
            this.downloadLayout = view.findViewById(R.id.imgDownload);
            this.contentLayout = view.findViewById(R.id.lay);
            this.progressBar = view.findViewById(R.id.downloadProgress);

        }
    }

    /**
     * Appends a null entry, which renders as the spinner row at the end.
     */
    public void addLoadingItem() {
        this.categories.add(null);
        notifyItemInserted(this.categories.size() - 1);
    }

    /**
     * Removes the last entry whether or not it is the placeholder. After removal the size equals
     * the old last index; for example, 11 entries lose index 10 and notify position 10.
     */
    public void removeLoadingItem() {
        ArrayList<StickerCategoryList> items = this.categories;
        items.remove(items.size() - 1);
        notifyItemRemoved(this.categories.size());
    }

}
