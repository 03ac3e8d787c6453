// Stand-in for Google Mobile Ads' IRewardItem.
package unnamed;

public interface IRewardItem {
    String getType();

    int getAmount();
}
