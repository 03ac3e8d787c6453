package unnamed;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.internal.Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Builds a multipart request with query parameters, headers, form fields and files
 * and sends it to a server URL.
 */
public class MultipartUploader {

    public static final HttpClient CLIENT;

    public final UploadConfig config;
    public final String url;
    public MultipartForm.Builder formBodyBuilder = null;
    public final Map<String, String> queryParams;
    public final Map<String, String> headers;

    static {
        HttpClient.Builder builder = new HttpClient().newBuilder();
        builder.callTimeout = Util.checkDuration("timeout", 10000L, TimeUnit.MILLISECONDS);
        CLIENT = new HttpClient(builder);
    }

    /**
     * Creates a new multipart upload request for the given url and query parameters.
     *
     * @param config      upload config.
     * @param url         upload URL.
     * @param queryParams a map with keys and values to be used as query parameters.
     */
    public MultipartUploader(final UploadConfig config,
                      final String url,
                      final Map<String, String> queryParams) {
        this.config = config;
        this.url = url;
        this.queryParams = queryParams;
        headers = new HashMap<>();
    }


    /**
     * Adds a new form field along with the upload request.
     *
     * @param name  parameter name.
     * @param value parameter value.
     */
    public MultipartUploader addFormField(final String name, final String value) {
        if (formBodyBuilder == null) {
            formBodyBuilder = new MultipartForm.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
        }
        formBodyBuilder.addPart(MultipartForm.Part.createFormData(name, null, HttpBody.Companion.create(value, null)));
        return this;
    }

    /**
     * Adds a new binary file to be uploaded along with the upload request.
     *
     * @param name        parameter name.
     * @param fileName    filename to be used in the request.
     * @param contentType file contentType (MIME type)
     * @param file        file to be uploaded.
     */
    public MultipartUploader addFormFile(final String name,
                                         final String fileName,
                                         final String contentType,
                                         final File file) {
        HttpBody fileBody = HttpBody.create(MediaType.parse(contentType), file);
        if (formBodyBuilder == null) {
            formBodyBuilder = new MultipartForm.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
        }
        formBodyBuilder.addPart(MultipartForm.Part.createFormData(name, fileName, fileBody));
        return this;
    }

    /**
     * Executes the upload request. This method will block until the upload is finished.
     *
     * @return the server response.
     */
    public UploadResponse execute() {
        HttpRequest.Builder requestBuilder = new HttpRequest.Builder()
                .cacheControl(new CachePolicy(true, false, -1, -1, false, false, false, -1, -1, false, false, false, null, null));

        // init url builder
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        requestBuilder.url = urlBuilder.build();

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue());
        }

        final MultipartForm requestBody = (null == formBodyBuilder) ? null : formBodyBuilder.build();
        requestBuilder.method(config.name(), requestBody);

        // execute request
        HttpRequest request = requestBuilder.build();
        HttpResponse response = ((HttpCall) CLIENT.newCall(request)).execute();
        String bodyString = null;
        HttpResponseBody responseBody = response.body;
        if (responseBody != null) {
            ByteSource bodySource = responseBody.source();
            try {
                bodyString = bodySource.readString(HttpUtils.detectCharset(bodySource, responseBody.charset()));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseUtils.closeFinally(bodySource, e);
                }
            }
            CloseUtils.closeFinally(bodySource, null);
        }
        return new UploadResponse(response.code, bodyString, response.headers);
    }

}
