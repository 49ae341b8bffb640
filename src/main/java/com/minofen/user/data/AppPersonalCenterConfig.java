/*
 * Holds seven string settings for the personal center and lets Android pass them between
 * components as a Parcel. The Parcel constructor reads the strings in the same order that
 * writeToParcel writes them.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AppPersonalCenterConfig implements Parcelable {
    public String groupPolicyFlag;
    public String groupPolicyUrl;
    public String borrowUrl;
    public String creditUrl;
    public String creditOrderUrl;
    public String zaPayBill;
    public String zaPayBillBaseUrl;

    /**
     * Reads must match writeToParcel field by field. Adding or reordering a field on only one side
     * shifts every later string into the wrong field.
     */
    protected AppPersonalCenterConfig(Parcel in) {
        groupPolicyFlag = in.readString();
        groupPolicyUrl = in.readString();
        borrowUrl = in.readString();
        creditUrl = in.readString();
        creditOrderUrl = in.readString();
        zaPayBill = in.readString();
        zaPayBillBaseUrl = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name. createFromParcel calls the protected
     * constructor through readParcel, and newArray allocates an empty array through createArray.
     */
    public static final Creator<AppPersonalCenterConfig> CREATOR = new Creator<AppPersonalCenterConfig>() {
        public AppPersonalCenterConfig readParcel(Parcel in) {
            return new AppPersonalCenterConfig(in);
        }

        public AppPersonalCenterConfig[] createArray(int size) {
            return new AppPersonalCenterConfig[size];
        }

        @Override
        public AppPersonalCenterConfig createFromParcel(Parcel in) {
            return readParcel(in);
        }

        @Override
        public AppPersonalCenterConfig[] newArray(int size) {
            return createArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupPolicyFlag);
        dest.writeString(groupPolicyUrl);
        dest.writeString(borrowUrl);
        dest.writeString(creditUrl);
        dest.writeString(creditOrderUrl);
        dest.writeString(zaPayBill);
        dest.writeString(zaPayBillBaseUrl);
    }
}
