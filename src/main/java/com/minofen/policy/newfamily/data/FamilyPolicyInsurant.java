/*
 * Parcelable pair of an insured person's name and user id. writeToParcel sends the name and then
 * the id, and the Parcel constructor below reads them back in that order.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyPolicyInsurant implements Parcelable {
    public String userName; //被保人姓名
    public long userId; //被保人id

    public static final Parcelable.Creator<FamilyPolicyInsurant> CREATOR = new Parcelable.Creator<FamilyPolicyInsurant>() {

        public FamilyPolicyInsurant createFromParcel(Parcel source) {
            return new FamilyPolicyInsurant(source);
        }

        public FamilyPolicyInsurant[] newArray(int size) {
            return new FamilyPolicyInsurant[size];
        }
    };

    public FamilyPolicyInsurant() {};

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
    public FamilyPolicyInsurant(Parcel source) {
        userName = source.readString();
        userId = source.readLong();
    }
}
