/*
 * Keeps the listener, queue, clock, scheduled executor and statistics object it is built with, and
 * passes the request listener up to lf2.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

public final class ErrorResponseHandler extends lf2 {
    /**
     * Group 1 captures all text after the fixed prefix, up to the end of the line.
     */
    public static final Pattern ERROR_PATTERN = Pattern.compile("Received error HTTP response code: (.*)");
    public final py2 listener;
    public final ve2 queue;
    public final d53 clock;
    public final ScheduledExecutorService executor;
    public final nh2 statistics;

    public ErrorResponseHandler(e02 requestListener, py2 listener, ve2 queue, d53 clock, ScheduledExecutorService executor, nh2 statistics) {
        super(requestListener);
        this.listener = listener;
        this.queue = queue;
        this.clock = clock;
        this.executor = executor;
        this.statistics = statistics;
    }
}
