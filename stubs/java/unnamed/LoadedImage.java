// Stand-in for Google Mobile Ads' loaded image value.
package unnamed;

public class LoadedImage {
}
