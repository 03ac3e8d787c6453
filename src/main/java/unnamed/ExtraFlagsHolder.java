package unnamed;

public final class ExtraFlagsHolder implements Provider {
        public static ExtraFlagsHolder instance = new ExtraFlagsHolder();
        public final Provider<ExtraFlags> provider;

        public ExtraFlagsHolder() {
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
