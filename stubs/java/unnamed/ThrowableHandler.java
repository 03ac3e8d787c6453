// Stand-in for desugar's ThrowableExtension.AbstractDesugaringStrategy.
package unnamed;

public abstract class ThrowableHandler {
    public abstract void addSuppressed(Throwable previous, Throwable next);
}
