// Stand-in for Google Mobile Ads' IInstreamAdCallback.
package unnamed;

public interface InstreamAdCallbackListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);
}
