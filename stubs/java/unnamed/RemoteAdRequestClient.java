// Stand-in for a Google Mobile Ads internal client type.
package unnamed;

public class RemoteAdRequestClient {
}
