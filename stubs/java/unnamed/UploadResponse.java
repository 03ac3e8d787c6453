// Stand-in for the multipart helper's response value (owner unknown).
package unnamed;

public class UploadResponse {
    public UploadResponse(int code, String body, Object headers) {
    }
}
