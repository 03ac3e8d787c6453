// Stand-in for a Google Mobile Ads internal task (obfuscated kf1; b = running thread, a = work).
package unnamed;

public abstract class kf1 {
    public Thread b;

    public abstract void a();
}
