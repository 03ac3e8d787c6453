// Stand-in for the Google Mobile Ads internal ad holder (SDK not available).
package unnamed;

public class AdHolder {
}
