/*
 * Stateless singleton factory whose get returns a new TaskSpan covering the SIGNALS to RENDERER
 * stages on every call.
 */
package unnamed;

public final class SignalsRendererFactory implements Factory {
    public static final SignalsRendererFactory INSTANCE = new SignalsRendererFactory();

    @Override
    public final Object get() {
        TaskSpan span = new TaskSpan("", TaskStage.SIGNALS, TaskStage.RENDERER);
        AppUtils.checkNotNull(span, "Cannot return null from a non-@Nullable @Provides method");
        return span;
    }
}
