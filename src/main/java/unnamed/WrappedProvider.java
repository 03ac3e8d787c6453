package unnamed;

public final class WrappedProvider implements Factory {
        public final Provider<InnerComponent> source;

        public WrappedProvider(Provider<InnerComponent> source) {
            this.source = source;
        }

        @Override
        public final Object get() {
            return new ComponentWrapper(this.source.get());
        }
    }
