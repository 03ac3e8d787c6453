/*
 * The queue takes one task at a time and starts each URL only after the previous one has finished.
 * The count of files collected so far is the index of the next URL. The first failure ends the
 * task with no further downloads.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * Downloads a task's URLs one after another into its folder, each file named by the last path
 * segment of its URL, then answers the task's callback on the main thread.
 */
public class DownloadManager {

    /**
     * A process-wide instance, created lazily under the class lock in getInstance.
     */
    private static DownloadManager instance;

    public enum Type {
        DOWNLOAD
    }

    public interface Callback {
        void onDownloadComplete(ArrayList<File> files);

        void onDownloadFailed(NetworkError error);
    }

    public static class Task {
        public ArrayList<String> urls;
        public String dirPath;
        public Callback callback;

        public Task(Context context, Type type, ArrayList<String> urls, String dirPath, Callback callback) {
            this.urls = urls;
            this.dirPath = dirPath;
            this.callback = callback;
        }
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void enqueue(Task task) {
        download(task, new ArrayList<>());
    }

    private void download(Task task, ArrayList<File> files) {
        // Reaching the URL count means every download succeeded, and an empty URL list completes
        // at once with an empty file list.
        if (files.size() == task.urls.size()) {
            task.callback.onDownloadComplete(files);
            return;
        }
        // files.size() doubles as the cursor. After two finished downloads it is 2, so the third
        // URL is fetched next.
        String url = task.urls.get(files.size());
        DownloadRequest<Object> request = new DownloadRequest<>(
                new DownloadRequest.Builder<>(url, task.dirPath, Uri.parse(url).getLastPathSegment()));
        request.listener = new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                // The file is added before recursing, which advances the cursor used at the top of
                // download.
                files.add(new File(request.dirPath, request.fileName));
                download(task, files);
            }

            @Override
            public void onError(NetworkError error) {
                // The chain stops here: later URLs are never requested, and the files already
                // saved are not reported.
                task.callback.onDownloadFailed(error);
            }
        };
        NetworkRequestQueue.getInstance().addDownload(request);
    }
}
