// Stand-in for Google Mobile Ads' app-info signal holder.
package unnamed;

public class AppInfo {
    public static class Details {
    }
}
