/*
 * Carries the response to a trade request and parcels it. TradeBean wraps one Info holding a
 * status string and a trade number. TradeBean writes its ResponseBase data and then Info, and its
 * Parcel constructor reads them back in the same order.
 */
package com.minofen.finance.financailpro.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

/**
 * 理财产品支付相关bean
 */
public class TradeBean extends ResponseBase implements Parcelable {


    /**
     * Null is allowed and comes back as null after parcelling, because writeParcelable records a
     * null marker.
     */
    public Info result;

    public TradeBean() {
    }

    protected TradeBean(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel calls super.writeToParcel before
        // writeParcelable; Info's class loader lets the nested type resolve on the reading side.
        result = in.readParcelable(Info.class.getClassLoader());
    }

    public static final Creator<TradeBean> CREATOR = new Creator<TradeBean>() {
        @Override
        public TradeBean createFromParcel(Parcel in) {
            return new TradeBean(in);
        }

        @Override
        public TradeBean[] newArray(int size) {
            return new TradeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(result, flags);
    }

    /**
     * Info implements Parcelable directly instead of extending ResponseBase. Its constructor and
     * writeToParcel therefore call no super method, and its parcel is just status followed by
     * tradeNo.
     */
    public static class Info implements Parcelable {
        public String status;

        public String tradeNo;

        public Info(){
        }

        protected Info(Parcel in) {
            status = in.readString();
            tradeNo = in.readString();
        }

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(tradeNo);
        }
    }
}
