// Stand-in for Google Mobile Ads' VideoOptions (SDK not available).
package unnamed;

public class VideoOptions {
    public static class Builder {
        public boolean startMuted;
    }

    public VideoOptions(Builder builder, Object unused) {
    }
}
