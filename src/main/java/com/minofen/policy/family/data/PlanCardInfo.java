/*
 * Holds the text shown on a plan card, including the member names, and moves it across a Parcel.
 * It writes four strings followed by a string list and reads them back in that same order.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PlanCardInfo implements Parcelable {

    String planName;
    /**
     * Kept as a String rather than a number, so it is passed through as given and never checked
     * against the size of members.
     */
    String memberCount;
    String duration;
    String status;
    ArrayList<String> members;

    public PlanCardInfo() {
    }


    protected PlanCardInfo(Parcel in) {
        planName = in.readString();
        memberCount = in.readString();
        duration = in.readString();
        status = in.readString();
        // Pairs with writeStringList; a null members list comes back as null.
        members = in.createStringArrayList();
    }

    public static final Creator<PlanCardInfo> CREATOR = new Creator<PlanCardInfo>() {
        @Override
        public PlanCardInfo createFromParcel(Parcel in) {
            return new PlanCardInfo(in);
        }

        @Override
        public PlanCardInfo[] newArray(int size) {
            return new PlanCardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planName);
        dest.writeString(memberCount);
        dest.writeString(duration);
        dest.writeString(status);
        dest.writeStringList(members);
    }
}
