package unnamed;

import android.os.Parcel;

public final class RewardItem extends pm3 implements wb1 {
    public final String type;
    public final int amount;

    public RewardItem(String str, int i) {
        super("com.google.android.gms.ads.internal.reward.client.IRewardItem");
        this.type = str;
        this.amount = i;
    }

    @Override
    public final String m() {
        return this.type;
    }

    @Override
    public final int t0() {
        return this.amount;
    }

    // Code 1 writes the type, code 2 the amount; other codes are not handled.
    @Override
    public final boolean K6(int i, Parcel parcel, Parcel parcel2, int flags) {
        if (i == 1) {
            String str = this.type;
            parcel2.writeNoException();
            parcel2.writeString(str);
            return true;
        } else if (i != 2) {
            return false;
        } else {
            int i2 = this.amount;
            parcel2.writeNoException();
            parcel2.writeInt(i2);
            return true;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof RewardItem)) {
            RewardItem rewardItem = (RewardItem) obj;
            if (gh.X(this.type, rewardItem.type) && gh.X(this.amount, rewardItem.amount)) {
                return true;
            }
        }
        return false;
    }
}
