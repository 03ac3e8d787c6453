package unnamed;

/**
 * Provider that always supplies the same three update-signal event constants.
 */
public final class UpdateSignalsProvider implements Factory {
        public static final UpdateSignalsProvider INSTANCE = new UpdateSignalsProvider();

        @Override
        public final Object get() {
            // Argument order is will-update, did-update, then failed-to-update; it must match the
            // events constructor.
            UpdateSignalsEvents events = new UpdateSignalsEvents(RequestEvent.REQUEST_WILL_UPDATE_SIGNALS, RequestEvent.REQUEST_DID_UPDATE_SIGNALS, RequestEvent.REQUEST_FAILED_TO_UPDATE_SIGNALS);
            AppUtils.checkNotNull(events, "Cannot return null from a non-@Nullable @Provides method");
            return events;
        }
    }
