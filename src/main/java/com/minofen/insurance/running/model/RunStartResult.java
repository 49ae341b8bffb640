/*
 * Holds the id and policy number issued when a run starts, as a Parcelable nested in
 * RunStartResponse. writeToParcel writes runInfoId as a long and then policyNo as a string, and
 * the Parcel constructor reads them in the same order. CREATOR calls that constructor unless the
 * patch proxy returns an instance itself.
 */
package com.minofen.insurance.running.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RunStartResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 跑步订单ID
    public long runInfoId;
    // 跑步保单号
    public String policyNo;

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6854, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: a reader that took the string first would misread the long's bytes, so
        // this must stay in step with the Parcel constructor below.
        dest.writeLong(this.runInfoId);
        dest.writeString(this.policyNo);
    }

    public RunStartResult() {
    }

    public RunStartResult(Parcel in) {
        this.runInfoId = in.readLong();
        this.policyNo = in.readString();
    }

    public static final Parcelable.Creator<RunStartResult> CREATOR = new Parcelable.Creator<RunStartResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public RunStartResult createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 6855, new Class[]{Parcel.class}, RunStartResult.class);
            if (result.isSupported) {
                return (RunStartResult) result.result;
            }
            return new RunStartResult(source);
        }

        @Override public RunStartResult[] newArray(int size) {
            return new RunStartResult[size];
        }
    };
}
