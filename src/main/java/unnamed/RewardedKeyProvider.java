/*
 * A singleton provider that returns the constant string "rewarded" after a not-null check
 * mirroring a non-nullable provider method.
 */
package unnamed;

public final class RewardedKeyProvider implements Provider {
    public static final RewardedKeyProvider INSTANCE = new RewardedKeyProvider();

    @Override
    public final Object get() {
        AppUtils.checkNotNull("rewarded", "Cannot return null from a non-@Nullable @Provides method");
        return "rewarded";
    }
}
