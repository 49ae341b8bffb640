/*
 * Holds eleven string fields in one Parcelable. The Parcel constructor and writeToParcel each
 * handle ten of them in one shared order, so an instance rebuilt through CREATOR matches the
 * sender on those ten while rnSpeacialFlag keeps its default null.
 */
package com.minofen.policy.bububao.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BububaoStatusInfo implements Parcelable {
    public String userStatus;
    public String unionId;
    public String userId;
    public String companyUrl;
    public String currStep;
    public String targetStep;
    public String freeDays;
    public String renewalUrl;
    public String commonQuestUrl;
    public String rnSpeacialFlag;
    public String couponUrl;

    public BububaoStatusInfo() {
    }

    // rnSpeacialFlag is not parceled
    public BububaoStatusInfo(Parcel in) {
        userStatus = in.readString();
        unionId = in.readString();
        userId = in.readString();
        companyUrl = in.readString();
        currStep = in.readString();
        targetStep = in.readString();
        freeDays = in.readString();
        renewalUrl = in.readString();
        commonQuestUrl = in.readString();
        couponUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userStatus);
        dest.writeString(unionId);
        dest.writeString(userId);
        dest.writeString(companyUrl);
        dest.writeString(currStep);
        dest.writeString(targetStep);
        dest.writeString(freeDays);
        dest.writeString(renewalUrl);
        dest.writeString(commonQuestUrl);
        dest.writeString(couponUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BububaoStatusInfo> CREATOR = new Creator<BububaoStatusInfo>() {
        @Override
        public BububaoStatusInfo createFromParcel(Parcel in) {
            return new BububaoStatusInfo(in);
        }

        @Override
        public BububaoStatusInfo[] newArray(int size) {
            return new BububaoStatusInfo[size];
        }
    };
}
