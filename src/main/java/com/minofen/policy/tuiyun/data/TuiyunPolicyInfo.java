/*
 * Reply to the policy query that TuiyunClaimService.queryPolicyInfo sends for the claim page. It
 * holds the ResponseBase fields plus four nested Parcelable parts: the policy detail, the order
 * and express info, the loss picture lists and the claimant info. writeToParcel writes the base
 * fields and then each part, and the Parcel constructor reads them back in the same order.
 */
package com.minofen.policy.tuiyun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * 退运险理赔页面查询保单详情
 */
public class TuiyunPolicyInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TuiyunPolicyDetail policyInfo;
    public TaobaoInfo taobaoInfo;
    public LossPicList lossPicList;
    public InsuredInfo insuredInfo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 14338, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base fields go first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        // writeParcelable writes the part's class name before its fields, and a null part is
        // written as null so the reader gets null back.
        dest.writeParcelable(this.policyInfo, flags);
        dest.writeParcelable(this.taobaoInfo, flags);
        dest.writeParcelable(this.lossPicList, flags);
        dest.writeParcelable(this.insuredInfo, flags);
    }

    public TuiyunPolicyInfo() {
    }

    public TuiyunPolicyInfo(Parcel in) {
        super(in);
        // Each read passes that part's own class loader so the class named in the parcel can be
        // found and rebuilt through its CREATOR.
        this.policyInfo = in.readParcelable(TuiyunPolicyDetail.class.getClassLoader());
        this.taobaoInfo = in.readParcelable(TaobaoInfo.class.getClassLoader());
        this.lossPicList = in.readParcelable(LossPicList.class.getClassLoader());
        this.insuredInfo = in.readParcelable(InsuredInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<TuiyunPolicyInfo> CREATOR = new Parcelable.Creator<TuiyunPolicyInfo>() {
        @Override
        public TuiyunPolicyInfo createFromParcel(Parcel source) {
            // A patch that handles this call supplies the object instead of the Parcel
            // constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 14339, new Class[]{Parcel.class}, TuiyunPolicyInfo.class);
            if (result.isSupported) {
                return (TuiyunPolicyInfo) result.result;
            }
            return new TuiyunPolicyInfo(source);
        }

        @Override
        public TuiyunPolicyInfo[] newArray(int size) {
            return new TuiyunPolicyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
