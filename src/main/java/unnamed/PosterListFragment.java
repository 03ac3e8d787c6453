/*
 * Shows one category's posters in a two-column grid and turns a tap into either a blank editor or
 * a template download. onCreateView reads the "data" list from the arguments and binds each tile
 * straight from posters. A tile with post_id 0 opens TemplateLauncher.openBlank. Any other tile
 * asks Dexter for both storage permissions, and then download does three things: it posts a detail
 * request through the activity's BannerViewModel, queues that poster's files into the temp folder
 * with DownloadManager, and turns the dialog's button into the editor launcher. The host must be a
 * BannerListActivity, since openPoster casts getActivity() to it.
 */
package unnamed;

import com.google.gson.Gson;
import android.Manifest;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.bannerlist.BannerListActivity;
import com.mivilix.bannermaker.model.DataObject;
import com.mivilix.bannermaker.model.PosterCo;
import com.mivilix.bannermaker.model.PosterThumbFull;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One tab of the tabbed template list: a category's posters after the blank tile. The blank tile
 * opens the editor on an empty canvas; a poster is downloaded into the temp folder and opened.
 */
public class PosterListFragment extends Fragment {
    /**
     * Filled in onCreateView from the "data" argument. The adapter's bind reads tiles from this
     * list, not from the copy it was given.
     */
    public ArrayList<PosterThumbFull> posters;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // The arguments must carry a "data" parcelable list. Without it posters stays null and
        // posters.size() below fails before the grid gets an adapter.
        posters = getArguments().getParcelableArrayList("data");
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        // The adapter gets a copy of posters for its item count, no ratio, and a zero-filled
        // viewTypes array of the same length. Every tile therefore has view type 0 and inflates
        // item_poster, never the ad row.
        recyclerView.setAdapter(new PosterTileAdapter(new ArrayList<>(posters), null, new int[posters.size()]) {
            @Override
            public void onBindViewHolder(PosterHolder holder, int position) {
                PosterThumbFull poster = posters.get(position);
                // Only the blank tile (post_id 0) shows its ratio text; real posters hide the
                // label and show just the thumbnail.
                holder.name.setVisibility(poster.getPost_id() == 0 ? View.VISIBLE : View.GONE);
                holder.name.setText(poster.getRatio());
                // Glide is bound to the fragment, so a thumbnail load is tied to this fragment's
                // lifecycle rather than the activity's.
                Glide.with(PosterListFragment.this).load(poster.getPost_thumb()).into(holder.thumb);
                holder.itemView.setOnClickListener(v -> openPoster(poster));
            }
        });
        return view;
    }

    public void openPoster(PosterThumbFull poster) {
        BannerListActivity activity = (BannerListActivity) getActivity();
        // A post_id of 0 marks the blank tile. It needs no permission or download and opens the
        // editor with the activity's own ratio.
        if (poster.getPost_id() == 0) {
            TemplateLauncher.openBlank(activity, activity.adManager, activity.ratio);
            return;
        }
        // The listener only downloads when every requested permission is granted. If either is
        // denied, the tap ends with no visible effect.
        Dexter.withActivity(activity)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new BaseMultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            download(activity, poster);
                        }
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Shows the download dialog, fetches the poster's detail and its files; once they are in, the
     * dialog's button opens the editor, after a failure it only closes the dialog.
     */
    public void download(BannerListActivity activity, PosterThumbFull poster) {
        View view = LayoutInflater.from(activity).inflate(R.layout.resorce_downloading, null);
        // Not cancelable, so the dialog stays until its button is pressed.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).show();
        TextView status = view.findViewById(R.id.txt_title);
        Button button = view.findViewById(R.id.btn_edit_temp);
        // The first listener only dismisses. It stays in place after a failure and is replaced
        // once the download succeeds.
        button.setOnClickListener(v -> dialog.dismiss());
        // Shared by the detail request's error path and the download's failure path: it hides the
        // spinner and shows the button, which still only dismisses.
        Runnable failed = () -> {
            view.findViewById(R.id.loading_view).setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            status.setText("Downloading Error");
            button.setText("Go Back");
        };
        BannerViewModel model = activity.viewModel;
        // The request body is a DataObject of the api key, 1, the poster's category id and its
        // post id, turned into JSON by Gson and passed through AppUtils.encodeRequest.
        String body = AppUtils.encodeRequest(new Gson().toJson(new DataObject(model.apiKey, 1, poster.getCat_id(), poster.getPost_id())));
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // can touch the dialog's views. The subscription is kept in the view model's disposables
        // so it is disposed along with them.
        model.disposables.add(model.apiService.api.getPosterDetail(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
                    // Only the first poster of the reply supplies files. An empty data list throws
                    // here; RxJava routes that to the error lambda, which shows the failure state.
                    PosterCo template = info.getData().get(0);
                    // TemplateLauncher.templateUrls builds the list of files to fetch, and
                    // DownloadManager saves them under the temp folder's path.
                    DownloadManager.getInstance(activity).enqueue(new DownloadManager.Task(activity, DownloadManager.Type.DOWNLOAD,
                            TemplateLauncher.templateUrls(activity, template), AppUtils.getTempDir(activity).getPath(), new DownloadManager.Callback() {
                        @Override
                        public void onDownloadComplete(ArrayList<File> files) {
                            // Runs on the same sticker list that the button's open call passes on
                            // below.
                            TemplateLauncher.useLocalStickers(activity, template.getSticker_info());
                            view.findViewById(R.id.loading_view).setVisibility(View.GONE);
                            button.setVisibility(View.VISIBLE);
                            status.setText("Ready to edit template");
                            // Replaces the dismiss-only listener. Dismissing now also opens the
                            // editor with the category id, the whole data list, and the first
                            // poster's text and sticker info.
                            button.setOnClickListener(v -> {
                                dialog.dismiss();
                                TemplateLauncher.open(activity, activity.adManager, poster.getCat_id(), info.getData(),
                                        template.getText_info(), template.getSticker_info());
                            });
                        }

                        @Override
                        public void onDownloadFailed(NetworkError error) {
                            // Gives the same failure state as a failed detail request.
                            failed.run();
                        }
                    }));
                }, e -> failed.run()));
    }
}
