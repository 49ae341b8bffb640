/*
 * Holds an identity card's holder name, card number, issuing authority and validity dates, on top
 * of the ResponseBase fields, and carries them across Android Parcels. The five strings are
 * written after the base fields, and the Parcel constructor reads them back in the same order.
 * CREATOR exposes that constructor, and each method first offers the call to the Robust patch
 * hook.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class QueryIdCardInfoByOcrInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These empty-string defaults last only for objects built with the no-argument constructor.
     * The Parcel constructor overwrites all five with whatever readString returns, which can be
     * null.
     */
    public String userName = "";            // 姓名
    public String certificateNo = "";       // 身份证号
    public String issuedBy = "";            // 签发机关
    public String validPeriodBegin = "";    // 有效期开始时间
    public String validPeriodEnd = "";      // 有效期结束时间

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the patch proxy reports isSupported, nothing is written here, not even the base
        // fields.
        if(PatchProxy.proxy(new Object[]{dest,flags},this, changeQuickRedirect, false,17657,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported)
            return;
        super.writeToParcel(dest, flags);
        dest.writeString(this.userName);
        dest.writeString(this.certificateNo);
        dest.writeString(this.issuedBy);
        dest.writeString(this.validPeriodBegin);
        dest.writeString(this.validPeriodEnd);
    }

    public QueryIdCardInfoByOcrInfo() {
    }

    /**
     * The reads must mirror writeToParcel exactly. Swapping issuedBy and validPeriodBegin on only
     * one side would shift every later value into the wrong field.
     */
    public QueryIdCardInfoByOcrInfo(Parcel in) {
        super(in);
        this.userName = in.readString();
        this.certificateNo = in.readString();
        this.issuedBy = in.readString();
        this.validPeriodBegin = in.readString();
        this.validPeriodEnd = in.readString();
    }

    public static final Parcelable.Creator<QueryIdCardInfoByOcrInfo> CREATOR = new Parcelable.Creator<QueryIdCardInfoByOcrInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public QueryIdCardInfoByOcrInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,17658,new Class[]{Parcel.class},QueryIdCardInfoByOcrInfo.class);
            if(result.isSupported){
                return (QueryIdCardInfoByOcrInfo) result.result;
            }
            return new QueryIdCardInfoByOcrInfo(source);
        }

        @Override
        public QueryIdCardInfoByOcrInfo[] newArray(int size) {
            return new QueryIdCardInfoByOcrInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
