package unnamed;

public final class ProviderHolder2 implements Provider {
        public static ProviderHolder2 instance = new ProviderHolder2();
        public final Provider<ExtraFlags> provider;

        public ProviderHolder2() {
            ExtraFlagsImpl flags = new ExtraFlagsImpl();
            DelegatingProvider delegatingProvider = new DelegatingProvider<>(flags);
            this.provider = ProviderUtils.memoize(delegatingProvider);
        }

        @Override
        public final Object get() {
            // The flags object is built once, when the holder is constructed, and served through a
            // memoizing provider.
            return (ExtraFlags) this.provider.get();
        }
    }
