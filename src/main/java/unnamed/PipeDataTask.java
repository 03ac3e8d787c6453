/*
 * A Runnable that writes a byte array to an output stream as a length-prefixed frame, reports any
 * write failure, then closes the stream.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PipeDataTask implements Runnable {
    public final OutputStream output;
    public final byte[] data;

    public PipeDataTask(OutputStream outputStream, byte[] bytes) {
        this.output = outputStream;
        this.data = bytes;
    }

    @Override
    public final void run() {
        OutputStream outputStream = this.output;
        byte[] bytes = this.data;
        DataOutputStream dataOutputStream = null;
        try {
            dataOutputStream = new DataOutputStream(outputStream);
            // The count is a 4-byte big-endian int, so a reader knows how many bytes follow; for
            // example, 10 bytes become a 14-byte frame.
            dataOutputStream.writeInt(bytes.length);
            dataOutputStream.write(bytes);
        } catch (IOException e) {
            // Failures are logged and sent to the error reporter under a fixed tag rather than
            // rethrown, so the run ends quietly.
            AppUtils.logError("Error transporting the ad response", e);
            ReporterSettings settings = AppComponents.instance.reporterSettings;
            ErrorReporter.create(settings.context, settings.versionInfo).report(e, "LargeParcelTeleporter.pipeData.1");
        } finally {
            // Close the wrapping stream if it was created, otherwise the raw output.
            if (dataOutputStream == null) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            } else {
                try {
                    // Closing the DataOutputStream also closes the wrapped stream underneath, and
                    // any close failure is ignored.
                    dataOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
