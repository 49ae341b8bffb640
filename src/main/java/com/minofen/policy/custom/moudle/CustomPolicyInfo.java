/*
 * Wraps a single policy record as the result of a response and parcels it after the base response
 * fields. The nested record is written with writeParcelable and read back with its own class
 * loader, so a null result stays null across the trip.
 */
package com.minofen.policy.custom.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class CustomPolicyInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CreateCustomPolicyInfo result;

    public CustomPolicyInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10543, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // Goes after the base fields so the constructor reads it once super(in) has taken its
        // share.
        dest.writeParcelable(this.result, flags);
    }

    public CustomPolicyInfo(Parcel in) {
        super(in);
        // readParcelable builds the record through CreateCustomPolicyInfo's CREATOR once the
        // stored class name is resolved.
        this.result = in.readParcelable(CreateCustomPolicyInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CustomPolicyInfo> CREATOR = new Parcelable.Creator<CustomPolicyInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CustomPolicyInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10544, new Class[]{Parcel.class}, CustomPolicyInfo.class);
            if (proxyResult.isSupported) {
                return (CustomPolicyInfo) proxyResult.result;
            }
            return new CustomPolicyInfo(source);
        }

        @Override
        public CustomPolicyInfo[] newArray(int size) {
            return new CustomPolicyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
