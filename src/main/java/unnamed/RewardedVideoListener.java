/*
 * Binder interface, via IInterface, receiving rewarded-video ad events: loading with an error
 * code, opening, clicks, closing, start, completion and reward.
 */
package unnamed;

import android.os.IInterface;

public interface RewardedVideoListener extends IInterface {
    void onVideoStarted();

    void onAdClicked();

    void onAdClosed();

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onRewarded(IRewardItem reward);

    void onRewardedVideoCompleted();
}
