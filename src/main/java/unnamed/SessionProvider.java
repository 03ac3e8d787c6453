package unnamed;

public final class SessionProvider implements ValueProvider {

    public final InstanceProvider<String> firebaseInstallationIdProvider;
    public final InstanceProvider<TimeSource> timeProvider;
    public final InstanceProvider<SessionSettings> settingsProvider;


    public SessionProvider(
            InstanceProvider<String> firebaseInstallationIdProvider,
            InstanceProvider<TimeSource> timeProvider,
            InstanceProvider<SessionSettings> settingsProvider) {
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
