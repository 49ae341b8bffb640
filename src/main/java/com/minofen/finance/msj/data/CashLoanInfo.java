/*
 * Response model that returns two order identifiers, the order number and the payment order
 * number, parcelled as two strings after the ResponseBase fields.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class CashLoanInfo extends ResponseBase {
    public String orderNo;//订单编号
    public String payOrderNo;//支付订单号
    
    public CashLoanInfo() {
    }
    
    /**
     * super(in) must run first because writeToParcel calls super.writeToParcel before writing its
     * own fields; the two strings then follow in the same order.
     */
    protected CashLoanInfo(Parcel in) {
        super(in);
        this.orderNo = in.readString();
        this.payOrderNo = in.readString();
    }
    
    public static final Parcelable.Creator<CashLoanInfo> CREATOR = new Parcelable.Creator<CashLoanInfo>() {
        @Override
        public CashLoanInfo createFromParcel(Parcel in) {
            return new CashLoanInfo(in);
        }
        
        @Override
        public CashLoanInfo[] newArray(int size) {
            return new CashLoanInfo[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderNo);
        dest.writeString(this.payOrderNo);
    }
}
