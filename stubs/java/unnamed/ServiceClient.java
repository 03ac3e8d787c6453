// Stand-in for Play Core's service connection manager (zzas).
package unnamed;

public abstract class ServiceClient {
    public abstract void checkThread();

    public abstract boolean isConnected();

    public abstract LogHolder getLogger();

    public abstract void disconnect();

    public static class LogHolder {
        public Log log;
    }

    public interface Log {
        void info(String message);
    }
}
