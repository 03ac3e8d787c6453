// Stand-in for Fast Android Networking's ANRequestQueue as the sticker download calls it; the work is NetworkRequestQueue's.
package unnamed;

public class DownloadQueue {

    private static final DownloadQueue INSTANCE = new DownloadQueue();

    public static DownloadQueue getInstance() {
        return INSTANCE;
    }

    public void add(DownloadRequest request) {
        NetworkRequestQueue.getInstance().addDownload(request);
    }
}
