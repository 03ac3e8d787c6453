// Stand-in for the multipart helper's upload method setting (owner unknown).
package unnamed;

public interface UploadConfig {
    String name();
}
