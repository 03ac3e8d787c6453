package unnamed;

public final class WrappedProvider implements Factory {
        public final ValueProvider<InnerComponent> source;

        public WrappedProvider(ValueProvider<InnerComponent> source) {
            this.source = source;
        }

        @Override
        public final Object get() {
            return new ComponentWrapper(this.source.get());
        }
    }
