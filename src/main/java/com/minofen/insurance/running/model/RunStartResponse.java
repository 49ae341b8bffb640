/*
 * Parcels the response to starting a run, whose result holds the run order id and policy number.
 * Unlike the serialized results in the other responses, result here goes through writeParcelable,
 * which stores its class name and then calls RunStartResult.writeToParcel. The Parcel constructor
 * reads it back through RunStartResult's class loader and CREATOR, after the ResponseBase part.
 */
package com.minofen.insurance.running.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class RunStartResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RunStartResult result;

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6852, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public RunStartResponse() {
    }

    public RunStartResponse(Parcel in) {
        super(in);
        // The class loader lets readParcelable resolve the class name it wrote and find
        // RunStartResult.CREATOR; super(in) must run first because writeToParcel wrote the
        // ResponseBase part first.
        this.result = in.readParcelable(RunStartResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<RunStartResponse> CREATOR = new Parcelable.Creator<RunStartResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public RunStartResponse createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 6853, new Class[]{Parcel.class}, RunStartResponse.class);
            if (result.isSupported) {
                return (RunStartResponse) result.result;
            }
            return new RunStartResponse(source);
        }

        @Override public RunStartResponse[] newArray(int size) {
            return new RunStartResponse[size];
        }
    };
}
