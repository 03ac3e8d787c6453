package unnamed;

import static com.mivilix.bannermaker.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mivilix.bannermaker.TestSupport;
import com.mivilix.bannermaker.model.AdsCallObj;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequestTest {

    @Rule
    public TestSupport.Server server = new TestSupport.Server();

    private Object postAdConfig(String packageName) throws Exception {
        ApiRequest.PostBuilder builder = new ApiRequest.PostBuilder<>(server.url + "api/admanage");
        builder.body = AppUtils.encode(new JsonSerializer().toJson(new AdsCallObj("key\n", packageName)));
        builder.priority = RequestPriority.MEDIUM;
        ApiRequest request = new ApiRequest(builder);
        request.responseType = ResponseFormat.JSON_OBJECT;
        AtomicReference<Object> result = new AtomicReference<>();
        request.jsonResponseListener = new JsonResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                result.set(response);
            }

            @Override
            public void onError(NetworkError error) {
                result.set(error);
            }
        };
        NetworkRequestQueue.getInstance().addRequest(request);
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void adConfigPostRoundTripsThroughTheEncoding() throws Exception {
        JSONObject reply = (JSONObject) postAdConfig("com.mivilix.bannermaker");
        assertTrue(reply.getBoolean("status"));
        assertEquals("4", reply.getJSONObject("data").getJSONArray("main").getJSONObject(0).getString("isactive"));
        assertEquals(server.url + "files/ads/ad2_logo.png",
                reply.getJSONObject("data").getJSONArray("customAds").getJSONObject(1).getString("logo"));

        assertEquals(404, ((NetworkError) postAdConfig("com.example.other")).errorCode);
    }

    private static Object download(String url, File dir, String fileName) throws InterruptedException {
        DownloadRequest request = new DownloadRequest<>(new DownloadRequest.Builder<>(url, dir.getPath(), fileName));
        AtomicReference<Object> result = new AtomicReference<>();
        request.listener = new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                result.set("done");
            }

            @Override
            public void onError(NetworkError error) {
                result.set(error);
            }
        };
        DownloadQueue.getInstance().add(request);
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void downloadsLandInTheNamedFolder() throws Exception {
        String base = server.url;
        Context context = RuntimeEnvironment.getApplication();
        File temp = AppUtils.getTempDir(context);
        AtomicReference<Object> result = new AtomicReference<>();
        DownloadManager.getInstance(context).enqueue(new DownloadManager.Task(context, DownloadManager.Type.DOWNLOAD,
                new ArrayList<>(Arrays.asList(base + "files/stickers/shapes/shape_cyan.png", base + "files/posters/l1_9x16.png")),
                temp.getPath(), new DownloadManager.Callback() {
                    @Override
                    public void onDownloadComplete(ArrayList<File> files) {
                        result.set(files);
                    }

                    @Override
                    public void onDownloadFailed(NetworkError error) {
                        result.set(error);
                    }
                }));
        await(() -> result.get() != null);
        assertEquals(Arrays.asList(new File(temp, "shape_cyan.png"), new File(temp, "l1_9x16.png")), result.get());
        assertTrue(new File(temp, "l1_9x16.png").length() > 0);

        File stickers = AppUtils.getStickerDirectory(context);
        assertEquals("done", download(base + "files/stickers/badges/badge_red.png", stickers, "badge_red.png"));
        assertTrue(new File(stickers, "badge_red.png").length() > 0);
        assertEquals(404, ((NetworkError) download(base + "files/stickers/none.png", stickers, "none.png")).errorCode);
        assertFalse(new File(stickers, "none.png").exists());
    }
}
