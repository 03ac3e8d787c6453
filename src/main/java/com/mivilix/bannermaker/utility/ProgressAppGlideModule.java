package com.mivilix.bannermaker.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import unnamed.ProgressSource;
import unnamed.a16;
import unnamed.b16;
import unnamed.d16;
import unnamed.e16;
import unnamed.fq;
import unnamed.g16;
import unnamed.k16;
import unnamed.kq;
import unnamed.l16;
import unnamed.oy;
import unnamed.q46;
import unnamed.t34;
import unnamed.uu;
import unnamed.x06;
import unnamed.y06;
import unnamed.yq;
import unnamed.z06;
import unnamed.z16;

/**
 * Registers an HTTP client whose every response body is wrapped in a ProgressResponseBody, so
 * reads of that body pass through ProgressSource.
 */
public class ProgressAppGlideModule extends oy {
    public interface ProgressListener {
        void onProgress(long progress, long total);
        float getPercent();
    }

    public interface ProgressTracker
    {
    }
    public static class ProgressDispatcher implements ProgressTracker
    {
        public final Handler handler;
        /**
         * Static, so every ProgressDispatcher shares the same two maps, keyed by String.
         */
        public static final Map<String, ProgressListener> listeners;
        public static final Map<String, Long> progressByUrl;

        static
        {
            listeners = new HashMap<>();
            progressByUrl = new HashMap<>();
        }

        public ProgressDispatcher()
        {
            // Bound to the main looper, so anything posted through it runs on the UI thread,
            // whatever thread creates the dispatcher.
            this.handler = new Handler(Looper.getMainLooper());
        }
    }
    public static class ProgressResponseBody extends l16
    {
        public q46 bufferedSource;
        public final l16 responseBody;
        public final ProgressAppGlideModule.ProgressTracker listener;
        public final z06 mediaType;

        @Override
        public q46 k()
        {
            // Wrapped only once and then cached, so repeated calls return the same source and the
            // body is never wrapped twice.
            if (this.bufferedSource == null)
            {
                final q46 source = this.responseBody.k();
                this.bufferedSource = t34.p(new ProgressSource(this, source));
            }
            return this.bufferedSource;
        }

        @Override
        public long i()
        {
            return this.responseBody.i();
        }

        @Override
        public b16 j()
        {
            return this.responseBody.j();
        }

        public ProgressResponseBody(final z06 mediaType, final l16 responseBody, final ProgressAppGlideModule.ProgressTracker listener)
        {
            this.mediaType = mediaType;
            this.responseBody = responseBody;
            this.listener = listener;
        }
    }

    @Override
    public void b(final Context context, final fq glide, final kq registry) {
        // Wraps every response body so that download progress can be reported
        class ProgressInterceptor implements a16 {
            protected ProgressInterceptor() {
            }

            @Override public k16 a(final a16.a chain) {
                final g16 request = chain.g();
                final k16 response = chain.d(request);
                // A fresh dispatcher for each response; the only state it shares with other
                // instances is the static maps.
                final ProgressDispatcher dispatcher = new ProgressDispatcher();
                if (response == null) {
                    // A null response ends the call with a NullPointerException.
                    throw null;
                }
                // Every field except the body is copied from the original response into the
                // rebuilt one.
                final g16 responseRequest = response.c;
                final e16 protocol = response.d;
                final int code = response.f;
                final String message = response.e;
                final x06 handshake = response.g;
                final y06.a headersBuilder = response.h.h();
                final l16 responseBody = response.i;
                final k16 networkResponse = response.j;
                final k16 cacheResponse = response.k;
                final k16 priorResponse = response.l;
                final long sentAtMillis = response.m;
                final long receivedAtMillis = response.n;
                final z16 exchange = response.o;
                final ProgressResponseBody body = new ProgressResponseBody(request.b, responseBody, dispatcher);
                // These checks reject a negative code or a missing request, protocol or message
                // before the replacement response is built.
                if (code < 0) {
                    throw new IllegalStateException(("code < 0: " + code).toString());
                }
                if (responseRequest == null) {
                    throw new IllegalStateException("request == null".toString());
                }
                if (protocol == null) {
                    throw new IllegalStateException("protocol == null".toString());
                }
                if (message == null) {
                    throw new IllegalStateException("message == null".toString());
                }
                final y06 headers = headersBuilder.d();
                return new k16(responseRequest, protocol, message, code, handshake, headers, body, networkResponse,
                        cacheResponse, priorResponse, sentAtMillis, receivedAtMillis, exchange);
            }
        }
        final d16.a clientBuilder = new d16.a();
        // The interceptor has to be on the builder before the client is built from it on the next
        // lines.
        clientBuilder.a(new ProgressInterceptor());
        final Class<uu> clazz = uu.class;
        final Class<InputStream> clazz2 = InputStream.class;
        final d16 client = new d16(clientBuilder);
        // Fetches from uu to InputStream now go through this client, so they pass through the
        // interceptor.
        registry.i((java.lang.Class<uu>)clazz, (Class<InputStream>)clazz2, (yq.a)new yq.a(client));
    }
}
