// Stand-in for Fast Android Networking's DownloadListener, which is not served.
package unnamed;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(NetworkError error);
}
