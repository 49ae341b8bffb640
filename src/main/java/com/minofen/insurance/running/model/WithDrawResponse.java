/*
 * Parcels a withdrawal response: the ResponseBase part first, then result as one Java-serialized
 * object. The Parcel constructor reads in that same order and casts the object to WithDrawResult,
 * and CREATOR builds instances through it unless the patch proxy returns one itself. Every object
 * reachable from result must be serializable, or writing fails.
 */
package com.minofen.insurance.running.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class WithDrawResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WithDrawResult result;

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6861, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // Must come after super.writeToParcel, because the constructor calls super(in) before
        // readSerializable.
        dest.writeSerializable(this.result);
    }

    public WithDrawResponse() {
    }

    public WithDrawResponse(Parcel in) {
        super(in);
        this.result = (WithDrawResult) in.readSerializable();
    }

    public static final Parcelable.Creator<WithDrawResponse> CREATOR = new Parcelable.Creator<WithDrawResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public WithDrawResponse createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 6862, new Class[]{Parcel.class}, WithDrawResponse.class);
            if (result.isSupported) {
                return (WithDrawResponse) result.result;
            }
            return new WithDrawResponse(source);
        }

        @Override public WithDrawResponse[] newArray(int size) {
            return new WithDrawResponse[size];
        }
    };
}
