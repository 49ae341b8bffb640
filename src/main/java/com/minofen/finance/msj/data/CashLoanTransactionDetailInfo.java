/*
 * Response model that wraps a single TransactionDetailRepayMentInfo object, parcelled as a nested
 * Parcelable after the ResponseBase fields.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class CashLoanTransactionDetailInfo extends ResponseBase {
    public TransactionDetailRepayMentInfo repayment;
    
    public CashLoanTransactionDetailInfo() {
    }
    
    protected CashLoanTransactionDetailInfo(Parcel in) {
        super(in);
        // readParcelable needs the class loader of TransactionDetailRepayMentInfo to find the
        // class whose name writeParcelable stored; a null repayment written on the other side
        // comes back as null.
        this.repayment = in.readParcelable(TransactionDetailRepayMentInfo.class.getClassLoader());
    }
    
    public static final Parcelable.Creator<CashLoanTransactionDetailInfo> CREATOR = new Parcelable.Creator<CashLoanTransactionDetailInfo>() {
        @Override
        public CashLoanTransactionDetailInfo createFromParcel(Parcel in) {
            return new CashLoanTransactionDetailInfo(in);
        }
        
        @Override
        public CashLoanTransactionDetailInfo[] newArray(int size) {
            return new CashLoanTransactionDetailInfo[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passes the same flags down, so the nested object is written under the same conditions as
        // its container.
        dest.writeParcelable(this.repayment, flags);
    }
}
