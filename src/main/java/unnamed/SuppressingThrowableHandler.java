/*
 * ThrowableHandler whose addSuppressed ignores both throwables it receives.
 */
package unnamed;

public final class SuppressingThrowableHandler extends ThrowableHandler {

    @Override
    public final void addSuppressed(final Throwable previous, final Throwable next) {
    }

}
