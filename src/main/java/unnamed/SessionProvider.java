/*
 * Builds a new SessionState on every get call. It reads the installation id, the time source and
 * the session settings from their providers at that moment, so nothing is cached between calls.
 */
package unnamed;

public final class SessionProvider implements Provider {

    public final Provider<String> firebaseInstallationIdProvider;
    public final Provider<TimeSource> timeProvider;
    public final Provider<SessionSettings> settingsProvider;


    public SessionProvider(
            Provider<String> firebaseInstallationIdProvider,
            Provider<TimeSource> timeProvider,
            Provider<SessionSettings> settingsProvider) {
        this.firebaseInstallationIdProvider = firebaseInstallationIdProvider;
        this.timeProvider = timeProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        return new SessionState(
                firebaseInstallationIdProvider.get(), timeProvider.get(), settingsProvider.get());
    }
}
