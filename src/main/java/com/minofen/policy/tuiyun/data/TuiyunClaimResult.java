/*
 * Reply to a claim submission made through TuiyunClaimService.submitClaim: the ResponseBase fields
 * plus a reportNo string. It moves through a Parcel with the base fields first and reportNo last,
 * and the write and read sides must keep that order.
 */
package com.minofen.policy.tuiyun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * 退运险理赔结果
 */
public class TuiyunClaimResult extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String reportNo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 14334, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base fields are written first because super(in) reads them first in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.reportNo);
    }

    public TuiyunClaimResult() {
    }

    public TuiyunClaimResult(Parcel in) {
        super(in);
        // A null reportNo survives the round trip, because writeString marks nulls.
        this.reportNo = in.readString();
    }

    public static final Parcelable.Creator<TuiyunClaimResult> CREATOR = new Parcelable.Creator<TuiyunClaimResult>() {
        @Override
        public TuiyunClaimResult createFromParcel(Parcel source) {
            // A patch that handles this call supplies the object instead of the Parcel
            // constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 14335, new Class[]{Parcel.class}, TuiyunClaimResult.class);
            if (result.isSupported) {
                return (TuiyunClaimResult) result.result;
            }
            return new TuiyunClaimResult(source);
        }

        @Override
        public TuiyunClaimResult[] newArray(int size) {
            return new TuiyunClaimResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
