// Stand-in for the Google Mobile Ads internal client service (SDK not available).
package unnamed;

public class AdService {
}
