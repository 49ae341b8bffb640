/*
 * Holds a policy's id, number, type, name and an extra detail string, and moves them through a
 * Parcel as five strings in a fixed order. It travels nested inside TuiyunPolicyInfo as
 * policyInfo, where writeParcelable writes it and readParcelable rebuilds it through CREATOR.
 */
package com.minofen.policy.tuiyun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 退运险保单信息
 */
public class TuiyunPolicyDetail implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String policyId;
    public String policyNo;// 保单号
    public String policyType;// 险种类型
    public String policyName;// 险种名称
    /**
     * Kept as a plain string; nothing here parses it.
     */
    public String extraInfoDetail;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 14336, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The write order, id, number, type, name and extra detail, must match the reads in the
        // Parcel constructor field for field.
        dest.writeString(this.policyId);
        dest.writeString(this.policyNo);
        dest.writeString(this.policyType);
        dest.writeString(this.policyName);
        dest.writeString(this.extraInfoDetail);
    }

    public TuiyunPolicyDetail() {
    }

    public TuiyunPolicyDetail(Parcel in) {
        this.policyId = in.readString();
        this.policyNo = in.readString();
        this.policyType = in.readString();
        this.policyName = in.readString();
        this.extraInfoDetail = in.readString();
    }

    public static final Parcelable.Creator<TuiyunPolicyDetail> CREATOR = new Parcelable.Creator<TuiyunPolicyDetail>() {
        @Override
        public TuiyunPolicyDetail createFromParcel(Parcel source) {
            // A patch that handles this call supplies the object instead of the Parcel
            // constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 14337, new Class[]{Parcel.class}, TuiyunPolicyDetail.class);
            if (result.isSupported) {
                return (TuiyunPolicyDetail) result.result;
            }
            return new TuiyunPolicyDetail(source);
        }

        @Override
        public TuiyunPolicyDetail[] newArray(int size) {
            // Parcelable.Creator requires this; all elements start out null.
            return new TuiyunPolicyDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
