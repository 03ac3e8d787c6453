// Stand-in for Google Mobile Ads' IAdOverlayCreator interface.
package unnamed;

public interface AdOverlayCreator {
}
