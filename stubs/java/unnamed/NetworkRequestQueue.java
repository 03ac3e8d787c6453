// Stand-in for Fast Android Networking's ANRequestQueue, which is not served: runs each request on a worker, answers on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkRequestQueue {

    private static final MediaType STRING_BODY = MediaType.parse("text/x-markdown; charset=utf-8");
    private static NetworkRequestQueue instance;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized NetworkRequestQueue getInstance() {
        if (instance == null) {
            instance = new NetworkRequestQueue();
        }
        return instance;
    }

    public void addRequest(ApiRequest request) {
        executor.execute(() -> {
            try (Response response = execute(new Request.Builder().url(request.url)
                    .post(RequestBody.create(STRING_BODY, request.body)))) {
                JSONObject json = new JSONObject(response.body().string());
                mainHandler.post(() -> request.jsonResponseListener.onResponse(json));
            } catch (Exception e) {
                mainHandler.post(() -> request.jsonResponseListener.onError(asError(e)));
            }
        });
    }

    public void addDownload(DownloadRequest request) {
        executor.execute(() -> {
            File file = new File(request.dirPath, request.fileName);
            try (Response response = execute(new Request.Builder().url(request.url).get())) {
                new File(request.dirPath).mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // Buffers the whole reply in memory and writes it in one go, where Fast
                    // Android Networking copies the response stream to the file in chunks and can
                    // report progress.
                    out.write(response.body().bytes());
                }
                mainHandler.post(() -> request.listener.onDownloadComplete());
            } catch (Exception e) {
                file.delete();
                mainHandler.post(() -> request.listener.onError(asError(e)));
            }
        });
    }

    private static NetworkError asError(Exception e) {
        return e instanceof NetworkError ? (NetworkError) e : new NetworkError(0, null, e);
    }

    private Response execute(Request.Builder builder) throws IOException, NetworkError {
        Response response = client.newCall(builder.build()).execute();
        if (!response.isSuccessful()) {
            String body = response.body().string();
            response.close();
            throw new NetworkError(response.code(), body, null);
        }
        return response;
    }
}
