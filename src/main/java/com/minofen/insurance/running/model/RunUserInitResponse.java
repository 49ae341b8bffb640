/*
 * Parcels the response carrying the user's run init state: run and withdraw flags, gold totals and
 * distance. The ResponseBase part is written and read first, followed by result as a nested
 * Parcelable written with writeParcelable and recovered with RunUserInitResult's class loader.
 * CREATOR creates instances through the Parcel constructor, unless the patch proxy supplies one.
 */
package com.minofen.insurance.running.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class RunUserInitResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RunUserInitResult result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6856, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // The same flags are handed on to RunUserInitResult.writeToParcel after its class name is
        // written.
        dest.writeParcelable(this.result, flags);
    }

    public RunUserInitResponse() {
    }

    public RunUserInitResponse(Parcel in) {
        super(in);
        // Reads after super(in), mirroring the write order above.
        this.result = in.readParcelable(RunUserInitResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<RunUserInitResponse> CREATOR = new Parcelable.Creator<RunUserInitResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RunUserInitResponse createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 6857, new Class[]{Parcel.class}, RunUserInitResponse.class);
            if (result.isSupported) {
                return (RunUserInitResponse) result.result;
            }
            return new RunUserInitResponse(source);
        }

        @Override
        public RunUserInitResponse[] newArray(int size) {
            return new RunUserInitResponse[size];
        }
    };
}
