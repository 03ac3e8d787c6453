/*
 * Reports how far Glide image downloads have got by sending every Glide URL fetch through an
 * OkHttp client whose interceptor replaces each response body with a ProgressResponseBody. That
 * body wraps its source in a ProgressSource, which is built with the body itself and so can reach
 * its url and tracker. The tracker wired in is a ProgressDispatcher. It finds a ProgressListener
 * by the url string in a static map that every dispatcher shares, throttles updates to the
 * listener's percent step, and posts them to the main thread. A listener is found only through
 * that map, so it must be in it under the url's string before bytes arrive.
 */
package com.mivilix.bannermaker.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.ProgressSource;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import com.bumptech.glide.Glide;
import okhttp3.Request;
import okhttp3.Response;
import com.bumptech.glide.Registry;
import okhttp3.ResponseBody;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.annotation.GlideModule;
import okio.BufferedSource;
import okio.Okio;
import com.bumptech.glide.load.model.GlideUrl;
import okhttp3.Handshake;
import okhttp3.Headers;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import okhttp3.HttpUrl;
import java.io.IOException;

@GlideModule
public class ProgressAppGlideModule extends AppGlideModule {
    /**
     * getPercent is the throttling step in percent; zero or less makes every change in bytesRead
     * count as a new step.
     */
    public interface ProgressListener {
        void onProgress(long progress, long total);
        float getPercent();
    }

    /**
     * Receives raw byte counts for a url; the interceptor wires in ProgressDispatcher as the
     * implementation.
     */
    public interface ProgressTracker
    {
        void update(HttpUrl url, long bytesRead, long contentLength);
    }
    public static class ProgressDispatcher implements ProgressTracker
    {
        public final Handler handler;
        /**
         * Static, so the new dispatcher made for each response sees the same listeners, keyed by
         * HttpUrl.toString().
         */
        public static final Map<String, ProgressListener> listeners;
        /**
         * Holds the last step reported for each url, so updates in the same step can be skipped;
         * it is cleared along with listeners when a download completes.
         */
        public static final Map<String, Long> progressByUrl;

        static
        {
            listeners = new HashMap<>();
            progressByUrl = new HashMap<>();
        }

        public ProgressDispatcher()
        {
            // Bound to the main looper, so onProgress runs on the UI thread whichever thread reads
            // the network.
            this.handler = new Handler(Looper.getMainLooper());
        }

        // Posts progress to the listener expected for this url, at most once per getPercent() step.
        @Override
        public void update(final HttpUrl url, final long bytesRead, final long contentLength)
        {
            final String key = url.toString();
            final ProgressListener listener = listeners.get(key);
            // Urls with no registered listener are ignored, including every update after the
            // completion branch below has removed the entry.
            if (listener == null) {
                return;
            }
            // Example: percent 5, contentLength 1000 and bytesRead 230 give 100 × 230 / 1000 / 5 =
            // 4.6, truncated to step 4; bytesRead 240 gives 4.8, also step 4, so it is skipped.
            // With no percent or an unknown length, the step is bytesRead itself.
            final long step = listener.getPercent() <= 0 || contentLength <= 0 ? bytesRead : (long) (100f * bytesRead / contentLength / listener.getPercent());
            // Completion means bytesRead has reached contentLength. An unknown length of -1 also
            // meets this test on the first update, so that listener gets one call and is then
            // removed.
            if (contentLength <= bytesRead) {
                listeners.remove(key);
                progressByUrl.remove(key);
            } else if (Long.valueOf(step).equals(progressByUrl.put(key, step))) {
                // put returns the previous step, so an unchanged step stops here and only the
                // first update of each step is posted.
                return;
            }
            handler.post(() -> listener.onProgress(bytesRead, contentLength));
        }
    }
    public static class ProgressResponseBody extends ResponseBody
    {
        /**
         * Created on the first source() call and reused afterwards, so the body is wrapped only
         * once.
         */
        public BufferedSource bufferedSource;
        public final ResponseBody responseBody;
        public final ProgressAppGlideModule.ProgressTracker listener;
        public final HttpUrl url;

        @Override
        public BufferedSource source()
        {
            if (this.bufferedSource == null)
            {
                final BufferedSource source = this.responseBody.source();
                // Every read through the returned buffer passes through ProgressSource, which is
                // given this body and the underlying source.
                this.bufferedSource = Okio.buffer(new ProgressSource(this, source));
            }
            return this.bufferedSource;
        }

        @Override
        public long contentLength()
        {
            // Length and type come straight from the wrapped body, so the rebuilt response keeps
            // the server's values.
            return this.responseBody.contentLength();
        }

        @Override
        public MediaType contentType()
        {
            return this.responseBody.contentType();
        }

        /**
         * url is the key the dispatcher looks up; listener receives the byte counts.
         */
        public ProgressResponseBody(final HttpUrl url, final ResponseBody responseBody, final ProgressAppGlideModule.ProgressTracker listener)
        {
            this.url = url;
            this.responseBody = responseBody;
            this.listener = listener;
        }
    }

    @Override
    public void registerComponents(final Context context, final Glide glide, final Registry registry) {
        // Wraps every response body so that download progress can be reported
        class ProgressInterceptor implements Interceptor {
            protected ProgressInterceptor() {
            }

            /**
             * Rebuilds the response field by field and changes only the body.
             */
            @Override public Response intercept(final Interceptor.Chain chain) throws IOException {
                final Request request = chain.request();
                final Response response = chain.proceed(request);
                // A new dispatcher per response still shares all listener state, because that
                // state lives in the static maps.
                final ProgressDispatcher dispatcher = new ProgressDispatcher();
                if (response == null) {
                    throw null;
                }
                final Request responseRequest = response.request();
                final Protocol protocol = response.protocol();
                final int code = response.code();
                final String message = response.message();
                final Handshake handshake = response.handshake();
                // Copies the headers through a builder, so the new response gets its own Headers
                // built from them.
                final Headers.Builder headersBuilder = response.headers().newBuilder();
                final ResponseBody responseBody = response.body();
                final Response networkResponse = response.networkResponse();
                final Response cacheResponse = response.cacheResponse();
                final Response priorResponse = response.priorResponse();
                final long sentAtMillis = response.sentRequestAtMillis();
                final long receivedAtMillis = response.receivedResponseAtMillis();
                // Keyed by the url of the request passed to proceed, which can differ from
                // response.request() after a redirect.
                final ProgressResponseBody body = new ProgressResponseBody(request.url(), responseBody, dispatcher);
                // A negative code or a missing request, protocol or message stops here with an
                // IllegalStateException, before the builder is used.
                if (code < 0) {
                    throw new IllegalStateException("code < 0: " + code);
                }
                if (responseRequest == null) {
                    throw new IllegalStateException("request == null");
                }
                if (protocol == null) {
                    throw new IllegalStateException("protocol == null");
                }
                if (message == null) {
                    throw new IllegalStateException("message == null");
                }
                final Headers headers = headersBuilder.build();
                // Every other field, timing and linked response is carried over unchanged, so
                // cache and prior-response data stay as OkHttp produced them.
                return new Response.Builder().request(responseRequest).protocol(protocol).message(message).code(code).handshake(handshake).headers(headers).body(body).networkResponse(networkResponse)
                        .cacheResponse(cacheResponse).priorResponse(priorResponse).sentRequestAtMillis(sentAtMillis).receivedResponseAtMillis(receivedAtMillis).build();
            }
        }
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The interceptor has to be on the builder before the client is built from it on the next
        // line.
        clientBuilder.addInterceptor(new ProgressInterceptor());
        final OkHttpClient client = clientBuilder.build();
        // Fetches from GlideUrl to InputStream now go through this client, so they pass through the
        // interceptor.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
