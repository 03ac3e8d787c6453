// Stand-in for Google Mobile Ads' IRewardItem (obfuscated wb1; m = getType, t0 = getAmount).
package unnamed;

public interface wb1 {
    String m();

    int t0();
}
