/*
 * Runs posted Runnables in order on a HandlerThread that starts on demand and quits after
 * quitDelay ms with nothing to do. post starts the thread if none exists, cancels a pending quit
 * and queues the task as message 1. After each task a delayed message 0 is re-armed, and it quits
 * the thread only if no task is waiting. callWithTimeout uses post and blocks the caller until the
 * task finishes or time runs out. lock guards thread and handler between callers and the worker.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Convenience class to execute in SerialWorker thread
 * Can be configured to spawn and destroy the thread on demand
 */
public class SerialWorker {
    public final String threadName;
    public final int threadPriority;
    public int quitDelay;
    public final Object lock = new Object();
    public HandlerThread thread;
    public Handler handler;
    /**
     * Increases each time post has to start a new thread.
     */
    public int startCount;
    public Handler.Callback messageCallback = (Message msg) -> {
        switch (msg.what) {
            case 0: {
                // SerialWorker shutdown after the idle delay
                synchronized (lock) {
                    // double-check that nothing was scheduled meantime
                    if (!handler.hasMessages(1)) {
                        thread.quit();
                        thread = null;
                        // With both cleared, the next post starts a fresh thread.
                        handler = null;
                    }
                }
                return true;
            }
            case 1: {
                ((Runnable) msg.obj).run();
                // The quit is pushed back to quitDelay ms after this task, so the thread lives
                // until it has been idle that long.
                synchronized (lock) {
                    handler.removeMessages(0);
                    handler.sendMessageDelayed(handler.obtainMessage(0), this.quitDelay);
                }
                return true;
            }
        }
        return true;
    };

    public SerialWorker(String threadName, int threadPriority, int quitDelay) {
        this.threadName = threadName;
        this.threadPriority = threadPriority;
        this.quitDelay = quitDelay;
        startCount = 0;
    }

    public final void post(Runnable runnable) {
        synchronized (lock) {
            if (thread == null) {
                // not started or scheduled for quit
                thread = new HandlerThread(threadName, threadPriority);
                thread.start();
                handler = new Handler(thread.getLooper(), messageCallback);
                ++startCount;
            }
            // Drops a scheduled quit so it cannot end the thread before this task runs.
            handler.removeMessages(0);
            handler.sendMessage(handler.obtainMessage(1, runnable));
        }
    }

    public <T> T callWithTimeout(Callable<T> callable, int timeoutMs) {
        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        final AtomicReference<T> result = new AtomicReference<>();
        // Cleared by the task under the lock, so a signal sent before the caller starts waiting is
        // not lost.
        final AtomicBoolean pending = new AtomicBoolean(true);

        post(new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(callable.call());
                } catch (final Exception ex) {
                    // the result stays null
                }
                lock.lock();
                try {
                    pending.set(false);
                    condition.signal();
                } finally {
                    lock.unlock();
                }
            }
        });

        lock.lock();
        try {
            // The task may already have finished before the caller got the lock.
            if (!pending.get())
                return result.get();

            long ns = TimeUnit.MILLISECONDS.toNanos(timeoutMs);
            for (; ; ) {
                try {
                    // awaitNanos returns the time left, so an early wakeup keeps only the rest: a
                    // 500 ms wait woken at 200 ms waits about 300 ms more.
                    ns = condition.awaitNanos(ns);
                } catch (final InterruptedException ex) {
                    // keep waiting until the timeout
                }
                if (!pending.get())
                    return result.get();
                if (ns <= 0)
                    break;
            }

            // On timeout the caller gets an InterruptedException thrown unchecked. The task still
            // runs later on the worker, but its result is dropped.
            throw SerialWorker.<RuntimeException>sneakyThrow(new InterruptedException("timeout"));
        } finally {
            lock.unlock();
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }
}
