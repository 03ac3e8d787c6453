// Stand-in for Firebase sessions' settings.
package unnamed;

public class SessionSettings {
}
