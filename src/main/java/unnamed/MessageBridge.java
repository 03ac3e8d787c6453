package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class MessageBridge {
    public FutureResult<BridgeTarget> future;
    public final BridgeCounter counter;
    public final Context context;
    public final Executor executor;
    public final TimeSource clock;
    public final RequestStore store;
    public final ServiceConfig service;
    public final BridgeCache cache;

    public MessageBridge(MessageBridgeConfig config) {
        this.context = config.context;
        this.executor = config.executor;
        this.clock = config.clock;
        this.store = config.store;
        this.service = config.service;
        this.cache = new BridgeCache(null);
        this.counter = new BridgeCounter();
    }

    public final <T> void postWeak(WeakReference<T> target, String eventName, MessageListener<T> listener) {
        postCallback(eventName, new WeakListener<>(this, target, eventName, listener, null));
    }

    public final synchronized void postEvent(String eventName, Map<String, ?> parameters) {
        if (this.future == null) {
            return;
        }
        FutureResult<BridgeTarget> future = this.future;
        PostEventTask task = new PostEventTask(eventName, parameters);
        future.addListener(new CallbackRunner<>(future, task), this.executor);
    }

    public final synchronized void postCallback(String eventName, MessageListener<Object> listener) {
        if (this.future == null) {
            return;
        }
        FutureResult<BridgeTarget> pending = this.future;
        PostCallbackTask task = new PostCallbackTask(eventName, listener);
        pending.addListener(new CallbackRunner<>(pending, task), this.executor);
    }

    public final synchronized void postListener(String eventName, MessageListener<Object> listener) {
        if (this.future == null) {
            return;
        }
        FutureResult<BridgeTarget> pending = this.future;
        PostListenerTask task = new PostListenerTask(eventName, listener);
        pending.addListener(new CallbackRunner<>(pending, task), this.executor);
    }

    public final synchronized FutureResult<JSONObject> requestJson(String channel, JSONObject data) {
        if (this.future == null) {
            return ImmediateFutures.of(null);
        }
        return FutureChains.transform(this.future, new JsonRequestFunction(this, channel, data), this.executor);
    }
}
