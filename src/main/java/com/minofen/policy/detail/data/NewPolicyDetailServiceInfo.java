/*
 * Wraps a network response from ResponseBase with one payload, a NewPolicyDetailServicesDto, and
 * makes the whole response parcelable. writeToParcel lets the base class write its own fields
 * first and then writes the payload. The Parcel constructor reads in the same order, super(in)
 * before the payload. PatchProxy is offered writeToParcel and createFromParcel before their bodies
 * run.
 */
package com.minofen.policy.detail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class NewPolicyDetailServiceInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPolicyDetailServicesDto result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the proxy reports the call as supported, neither the base fields nor the payload
        // are written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10932, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Base fields must be written first because the Parcel constructor calls super(in) before
        // reading result; reordering either side misaligns the stream.
        super.writeToParcel(dest, flags);
        // writeParcelable records the payload's class name before its data so readParcelable can
        // find the right CREATOR; a null result is written as null and reads back as null.
        dest.writeParcelable(this.result, flags);
    }

    public NewPolicyDetailServiceInfo() {
    }

    public NewPolicyDetailServiceInfo(Parcel in) {
        super(in);
        // The payload class's own class loader is passed so its class can be resolved when the
        // parcel is read.
        this.result = in.readParcelable(NewPolicyDetailServicesDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewPolicyDetailServiceInfo> CREATOR = new Parcelable.Creator<NewPolicyDetailServiceInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public NewPolicyDetailServiceInfo createFromParcel(Parcel source) {
            // A patch may supply the response object; otherwise the Parcel constructor rebuilds
            // it.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 10933, new Class[]{Parcel.class}, NewPolicyDetailServiceInfo.class);
            if (result.isSupported) {
                return (NewPolicyDetailServiceInfo) result.result;
            }
            return new NewPolicyDetailServiceInfo(source);
        }

        @Override
        public NewPolicyDetailServiceInfo[] newArray(int size) {
            // Slots start as null.
            return new NewPolicyDetailServiceInfo[size];
        }
    };
}
