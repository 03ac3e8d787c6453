/*
 * Wraps a response body's source so every read also reports progress. It keeps a running byte
 * total, and after each read it calls the body's listener with the body's url, that total and the
 * content length.
 */
package unnamed;

import com.mivilix.bannermaker.utility.ProgressAppGlideModule;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

/**
 * Counts the bytes read from a response body and reports them to the body's tracker.
 */
public class ProgressSource extends ForwardingSource {
    public final ProgressAppGlideModule.ProgressResponseBody body;
    public long totalBytesRead;

    public ProgressSource(ProgressAppGlideModule.ProgressResponseBody body, BufferedSource source) {
        super(source);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        long contentLength = body.responseBody.contentLength();
        // At end of stream (-1) the total is set to contentLength, so the last report shows
        // completion, e.g. 4096 of 4096. When OkHttp does not know the length, contentLength is -1
        // and the final total is -1 too.
        totalBytesRead = bytesRead == -1 ? contentLength : totalBytesRead + bytesRead;
        body.listener.update(body.url, totalBytesRead, contentLength);
        return bytesRead;
    }
}
