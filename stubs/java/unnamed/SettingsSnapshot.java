// Stand-in for Google Mobile Ads' settings snapshot.
package unnamed;

public class SettingsSnapshot {
}
