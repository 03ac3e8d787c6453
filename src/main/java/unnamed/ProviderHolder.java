package unnamed;

public final class ProviderHolder implements Provider {

        public static ProviderHolder instance = new ProviderHolder();
        public final Provider<FeatureFlags> provider;

        public ProviderHolder() {
            // The flags object is built once, when the holder is constructed, and served through a
            // memoizing provider.
            FeatureFlagsImpl flags = new FeatureFlagsImpl();
            DelegatingProvider delegatingProvider = new DelegatingProvider<>(flags);
            this.provider = ProviderUtils.memoize(delegatingProvider);
        }

        @Override
        public final Object get() {
            return (FeatureFlags) this.provider.get();
        }
    }
