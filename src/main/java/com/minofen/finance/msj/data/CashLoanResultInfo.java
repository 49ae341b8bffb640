/*
 * Response model for the outcome of a cash loan order: an order status and a success time, both
 * kept as unparsed strings and parcelled after the ResponseBase fields.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class CashLoanResultInfo extends ResponseBase {
    public String orderStatus;//订单状态
    public String paySuccDate;//成功时间
    
    public CashLoanResultInfo() {
    }
    
    /**
     * Reads the base fields first through super, then orderStatus, then paySuccDate, matching
     * writeToParcel; swapping either pair of lines would mix the two values up.
     */
    protected CashLoanResultInfo(Parcel in) {
        super(in);
        this.orderStatus = in.readString();
        this.paySuccDate = in.readString();
    }
    
    public static final Parcelable.Creator<CashLoanResultInfo> CREATOR = new Parcelable.Creator<CashLoanResultInfo>() {
        @Override
        public CashLoanResultInfo createFromParcel(Parcel in) {
            return new CashLoanResultInfo(in);
        }
        
        @Override
        public CashLoanResultInfo[] newArray(int size) {
            return new CashLoanResultInfo[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderStatus);
        dest.writeString(this.paySuccDate);
    }
}
