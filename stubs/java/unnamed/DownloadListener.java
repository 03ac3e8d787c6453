package unnamed;

/** Stand-in for Fast Android Networking's DownloadListener, which is not served. */
public interface DownloadListener {
    void onDownloadComplete();

    void onError(NetworkError error);
}
