/*
 * Carries a list of strings as the result of a response, and parcels it after the base response
 * fields. writeStringList writes the length and then each string, and createStringArrayList
 * rebuilds a new ArrayList from them; a null list is written as -1 and read back as null.
 */
package com.minofen.policy.custom.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class PolicyCompanyInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<String> result;

    public PolicyCompanyInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10551, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Base fields first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.result);
    }

    public PolicyCompanyInfo(Parcel in) {
        super(in);
        // Any null entry in the list comes back as null in the same position.
        this.result = in.createStringArrayList();
    }

    public static final Parcelable.Creator<PolicyCompanyInfo> CREATOR = new Parcelable.Creator<PolicyCompanyInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PolicyCompanyInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10552, new Class[]{Parcel.class}, PolicyCompanyInfo.class);
            if (proxyResult.isSupported) {
                return (PolicyCompanyInfo) proxyResult.result;
            }
            return new PolicyCompanyInfo(source);
        }

        @Override
        public PolicyCompanyInfo[] newArray(int size) {
            return new PolicyCompanyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
