/*
 * Reads the module value from its ModuleSource on every get() call and passes it through
 * Checks.checkNotNull, whose message forbids null, before returning it.
 */
package unnamed;

/** Provider implementation for {@link ModuleSource}. */
public final class ModuleProvider implements Provider {
    public final ModuleSource module;

    public ModuleProvider(ModuleSource module) {
        this.module = module;
    }

    @Override public final Object get() {
        Module value = module.value;
        Checks.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
