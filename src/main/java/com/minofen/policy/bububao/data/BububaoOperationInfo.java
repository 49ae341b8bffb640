/*
 * Bundles six string fields into a Parcelable. writeToParcel flattens them in a fixed sequence,
 * and CREATOR hands the Parcel to the matching constructor, which reads them back in that same
 * sequence.
 */
package com.minofen.policy.bububao.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BububaoOperationInfo implements Parcelable {
    public String activityId;
    public String title;
    public String desc;
    public String activitiesType;
    public String goToUrl;
    public String imgUrl;

    public BububaoOperationInfo() {
    }

    /**
     * Reads fields one to one with writeToParcel below. A new field needs a read and a write at
     * the same position on both sides.
     */
    public BububaoOperationInfo(Parcel in) {
        activityId = in.readString();
        title = in.readString();
        desc = in.readString();
        activitiesType = in.readString();
        goToUrl = in.readString();
        imgUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(activitiesType);
        dest.writeString(goToUrl);
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static field by name when unparceling, so it must stay public static
     * final. newArray supports reading typed arrays of this class.
     */
    public static final Creator<BububaoOperationInfo> CREATOR = new Creator<BububaoOperationInfo>() {
        @Override
        public BububaoOperationInfo createFromParcel(Parcel in) {
            return new BububaoOperationInfo(in);
        }

        @Override
        public BububaoOperationInfo[] newArray(int size) {
            return new BububaoOperationInfo[size];
        }
    };
}
