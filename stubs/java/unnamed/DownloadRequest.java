// Stand-in for Fast Android Networking's download ANRequest (GET a URL into dirPath/fileName), which is not served.
package unnamed;

public class DownloadRequest<T> {

    public String url;
    public String dirPath;
    public String fileName;
    public DownloadListener listener;

    public DownloadRequest(Builder<T> builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public static class Builder<T> {
        public String url;
        public String dirPath;
        public String fileName;

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
