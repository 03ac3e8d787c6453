// Stand-in for Google Mobile Ads' IRewardItem as the rewarded-video listener receives it.
package unnamed;

public interface RewardData {
}
