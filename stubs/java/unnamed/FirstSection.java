// Stand-in for a Crashlytics settings section.
package unnamed;

public class FirstSection {
}
