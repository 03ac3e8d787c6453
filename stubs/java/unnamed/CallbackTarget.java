// Stand-in for Google Mobile Ads' callback object passed to a remote proxy.
package unnamed;

public class CallbackTarget {
}
