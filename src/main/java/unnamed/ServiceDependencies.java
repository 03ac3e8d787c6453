/*
 * Groups four dependencies passed to the constructor in public final fields, stored as given with
 * no checks: two d53 values, a RemoteAdRequestClient and a yj3 of SettingsSnapshot.
 */
package unnamed;

public final class ServiceDependencies {
    public final d53 backgroundScheduler;

    public final d53 uiScheduler;

    public final RemoteAdRequestClient clock;

    public final yj3<SettingsSnapshot> settingsProvider;

    public ServiceDependencies(d53 backgroundScheduler, d53 uiScheduler, RemoteAdRequestClient clock, yj3<SettingsSnapshot> settingsProvider) {
        this.backgroundScheduler = backgroundScheduler;
        this.uiScheduler = uiScheduler;
        this.clock = clock;
        this.settingsProvider = settingsProvider;
    }
}
