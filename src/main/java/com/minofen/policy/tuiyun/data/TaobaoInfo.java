/*
 * Holds an order number together with an express company and express number, and moves them
 * through a Parcel as three strings in a fixed order. It travels nested inside TuiyunPolicyInfo as
 * taobaoInfo.
 */
package com.minofen.policy.tuiyun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 淘宝订单及快递信息
 */
public class TaobaoInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String taobaoOrderNo;
    public String expressCompany;
    public String expressNo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 14332, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order here, order number, company, then express number, must match the reads in the
        // Parcel constructor.
        dest.writeString(this.taobaoOrderNo);
        dest.writeString(this.expressCompany);
        dest.writeString(this.expressNo);
    }

    public TaobaoInfo() {
    }

    public TaobaoInfo(Parcel in) {
        this.taobaoOrderNo = in.readString();
        this.expressCompany = in.readString();
        this.expressNo = in.readString();
    }

    public static final Parcelable.Creator<TaobaoInfo> CREATOR = new Parcelable.Creator<TaobaoInfo>() {
        @Override
        public TaobaoInfo createFromParcel(Parcel source) {
            // A patch that handles this call supplies the object instead of the Parcel
            // constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 14333, new Class[]{Parcel.class}, TaobaoInfo.class);
            if (result.isSupported) {
                return (TaobaoInfo) result.result;
            }
            return new TaobaoInfo(source);
        }

        @Override
        public TaobaoInfo[] newArray(int size) {
            // Parcelable.Creator requires this; all elements start out null.
            return new TaobaoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
