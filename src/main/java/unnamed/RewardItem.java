/*
 * A binder-backed reward with a fixed type string and amount. A remote caller reads them through
 * dispatchTransaction, and equals treats two rewards as equal when both fields match.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.Objects;

public final class RewardItem extends BinderStub implements IRewardItem {
    public final String type;
    public final int amount;

    public RewardItem(String type, int amount) {
        super("com.google.android.gms.ads.internal.reward.client.IRewardItem");
        this.type = type;
        this.amount = amount;
    }

    @Override
    public final String getType() {
        return this.type;
    }

    @Override
    public final int getAmount() {
        return this.amount;
    }

    // Code 1 writes the type, code 2 the amount; other codes are not handled.
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            String type = this.type;
            // writeNoException goes before the value, so the caller reads a success header ahead
            // of the payload.
            reply.writeNoException();
            reply.writeString(type);
            return true;
        } else if (code != 2) {
            return false;
        } else {
            int amount = this.amount;
            reply.writeNoException();
            reply.writeInt(amount);
            return true;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof RewardItem)) {
            RewardItem rewardItem = (RewardItem) obj;
            // Objects.equal treats two null types as equal. The int amounts are boxed and compared
            // by value, so amounts of 5 and 5 match.
            if (Objects.equal(this.type, rewardItem.type) && Objects.equal(this.amount, rewardItem.amount)) {
                return true;
            }
        }
        return false;
    }
}
