/*
 * Parcels a response whose result holds the details of a finished run. Whatever ResponseBase
 * writes goes first, then result as one serialized object, and the Parcel constructor and CREATOR
 * rebuild it in that order. writeSerializable walks the whole object graph of RunEndDetailResult,
 * including its track lists and entity fields, so each of those types must be serializable for
 * writing to succeed.
 */
package com.minofen.insurance.running.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class RunEndDetailResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RunEndDetailResult result;

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The patch proxy is asked first; if it reports the call as supported, nothing is written
     * here.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6848, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.result);
    }

    public RunEndDetailResponse() {
    }

    public RunEndDetailResponse(Parcel in) {
        super(in);
        // Reads back exactly what writeToParcel wrote, after super(in) has consumed the
        // ResponseBase part.
        this.result = (RunEndDetailResult) in.readSerializable();
    }

    public static final Parcelable.Creator<RunEndDetailResponse> CREATOR = new Parcelable.Creator<RunEndDetailResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public RunEndDetailResponse createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 6849, new Class[]{Parcel.class}, RunEndDetailResponse.class);
            if (result.isSupported) {
                return (RunEndDetailResponse) result.result;
            }
            return new RunEndDetailResponse(source);
        }

        @Override public RunEndDetailResponse[] newArray(int size) {
            return new RunEndDetailResponse[size];
        }
    };
}
