/*
 * Holds three text pieces, left, middle and right, and passes them through a Parcel as three
 * strings. writeToParcel and the Parcel constructor must keep the same left, middle, right order,
 * or the values shift between fields. CREATOR rebuilds instances from a Parcel and defers to a
 * Robust hot patch when one is installed.
 */
package com.minofen.policy.insurance.card.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InsuranceCardExtraInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String leftInfo = "";
    public String midInfo = "";
    public String rightInfo = "";

    /**
     * Reads in the exact order that writeToParcel writes; a string written as null comes back as
     * null, not as the empty default.
     */
    public InsuranceCardExtraInfo(Parcel in) {
        leftInfo = in.readString();
        midInfo = in.readString();
        rightInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11152,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(leftInfo);
        dest.writeString(midInfo);
        dest.writeString(rightInfo);
    }

    /**
     * Zero because no field holds a file descriptor, so no special marshalling flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InsuranceCardExtraInfo> CREATOR = new Parcelable.Creator<InsuranceCardExtraInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public com.minofen.policy.insurance.card.data.InsuranceCardExtraInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11153,
                    new Class[]{Parcel.class}, InsuranceCardExtraInfo.class);
            if (result.isSupported) {
                return (com.minofen.policy.insurance.card.data.InsuranceCardExtraInfo) result.result;
            }
            return new InsuranceCardExtraInfo(source);
        }

        @Override
        public com.minofen.policy.insurance.card.data.InsuranceCardExtraInfo[] newArray(int size) {
            return new InsuranceCardExtraInfo[size];
        }
    };
}
