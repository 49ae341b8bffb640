/*
 * Carries a response whose only extra field is a boolean result, and moves it through an Android
 * Parcel after the ResponseBase fields. writeToParcel and the Parcel constructor must handle
 * fields in the same order, and CREATOR is what the framework calls to rebuild an instance. Each
 * method first offers the call to the Robust PatchProxy, which can take it over.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class DeleGoalResponse extends ResponseBase {
    /**
     * Static hook read by PatchProxy.proxy; while it is null, the normal body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect,
                false, 8477, new Class[] { Parcel.class, int.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // The boolean goes out as one byte, 1 for true and 0 for false, matching the readByte in
        // the Parcel constructor.
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
    }

    public DeleGoalResponse() {
    }

    public DeleGoalResponse(Parcel in) {
        super(in);
        // Any nonzero byte reads as true, so a written 1 comes back true and 0 comes back false.
        this.result = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DeleGoalResponse> CREATOR = new Parcelable.Creator<DeleGoalResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public DeleGoalResponse createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false,
                    8478, new Class[] { Parcel.class }, DeleGoalResponse.class);
            if (result.isSupported) {
                return (DeleGoalResponse) result.result;
            }

            return new DeleGoalResponse(source);
        }

        @Override
        public DeleGoalResponse[] newArray(int size) {
            return new DeleGoalResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
