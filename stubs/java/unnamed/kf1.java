// Stand-in for a Google Mobile Ads internal task (obfuscated kf1) with its running thread and its work.
package unnamed;

public abstract class kf1 {
    public Thread runningThread;

    public abstract void doWork();
}
