/*
 * Parcelable pair of a policyholder's name and user id. writeToParcel sends the name and then the
 * id, and the Parcel constructor below reads them back in that order.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyPolicyHolder implements Parcelable {

    public String userName; //投保人姓名
    public long userId; //投保人id

    public static final Parcelable.Creator<FamilyPolicyHolder> CREATOR = new Parcelable.Creator<FamilyPolicyHolder>() {

        public FamilyPolicyHolder createFromParcel(Parcel source) {
            return new FamilyPolicyHolder(source);
        }

        public FamilyPolicyHolder[] newArray(int size) {
            return new FamilyPolicyHolder[size];
        }
    };

    public FamilyPolicyHolder() {};

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeLong(userId);
    }

    /**
     * The read order must match writeToParcel. Swapping the two reads would take the string's
     * bytes as the long.
     */
    public FamilyPolicyHolder(Parcel source) {
        userName = source.readString();
        userId = source.readLong();
    }
}
