package unnamed;

import android.util.Log;

/**
 * A simple level check: messages at or above minLevel are always loggable, others only
 * when Android's Log allows them for the tag.
 */
public class Logger {

    public int minLevel = Log.INFO;
    public static final Logger INSTANCE = new Logger();

    public boolean isLoggable(String tag, int level) {
        return minLevel <= level || Log.isLoggable(tag, level);
    }
}
