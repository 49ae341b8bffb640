/*
 * Parcelable holder for a reward count and a page-size string. Each field is written and read in a
 * fixed order.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestionRewardBena implements Parcelable {

    public int rewardNumber;    // 奖励数目
    public String pageSize;   // 每页显示条数

    public static final Parcelable.Creator<SuggestionRewardBena> CREATOR = new Parcelable.Creator<SuggestionRewardBena>() {
        @Override
        public SuggestionRewardBena createFromParcel(Parcel parcel) {
            return new SuggestionRewardBena(parcel);
        }

        @Override
        public SuggestionRewardBena[] newArray(int size) {
            return new SuggestionRewardBena[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.rewardNumber);
        out.writeString(this.pageSize);
    }

    public SuggestionRewardBena() {
    }

    /**
     * Reads must mirror writeToParcel: first the int, then the string. Swapping them would misread
     * both values. A null pageSize comes back as null.
     */
    public SuggestionRewardBena(Parcel parcel) {
        this.rewardNumber = parcel.readInt();
        this.pageSize = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
