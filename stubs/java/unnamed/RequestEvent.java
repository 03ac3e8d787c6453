// Stand-in for Google Mobile Ads' request event kinds.
package unnamed;

public enum RequestEvent {
    REQUEST_WILL_UPDATE_SIGNALS, REQUEST_DID_UPDATE_SIGNALS, REQUEST_FAILED_TO_UPDATE_SIGNALS
}
