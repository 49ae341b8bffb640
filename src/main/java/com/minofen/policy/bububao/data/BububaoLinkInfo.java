/*
 * Carries four string fields as a Parcelable so they can travel inside an Intent or Bundle.
 * writeToParcel and the Parcel constructor must list the fields in the same order, and the
 * platform calls CREATOR to rebuild instances.
 */
package com.minofen.policy.bububao.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BububaoLinkInfo implements Parcelable {
    public String policyItemUrl;
    public String policyNoticeUrl;
    public String healthNoticeUrl;
    public String privacyStatement;

    public BububaoLinkInfo() {
    }

    /**
     * The order must match writeToParcel. writeString and readString carry a null field through as
     * null, but a skipped or swapped call shifts every later field by one.
     */
    public BububaoLinkInfo(Parcel in) {
        policyItemUrl = in.readString();
        policyNoticeUrl = in.readString();
        healthNoticeUrl = in.readString();
        privacyStatement = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(policyItemUrl);
        dest.writeString(policyNoticeUrl);
        dest.writeString(healthNoticeUrl);
        dest.writeString(privacyStatement);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BububaoLinkInfo> CREATOR = new Creator<BububaoLinkInfo>() {
        @Override
        public BububaoLinkInfo createFromParcel(Parcel in) {
            return new BububaoLinkInfo(in);
        }

        @Override
        public BububaoLinkInfo[] newArray(int size) {
            return new BububaoLinkInfo[size];
        }
    };
}
