/*
 * Paged response model holding the total page count and page size as strings, plus a list of
 * RepayMentListInfo records.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class CashLoanRecordListInfo extends ResponseBase {
    /**
     * The page values are strings, so they must be parsed before any arithmetic; a blank or
     * non-numeric value is not checked here.
     */
    public String totalPage;
    public String pageSize;
    public ArrayList<RepayMentListInfo> repaymentList;
    
    public CashLoanRecordListInfo() {
    }
    
    /**
     * Reads the base fields, then the two page strings, then the records through
     * RepayMentListInfo.CREATOR, which is the same order writeToParcel uses.
     */
    protected CashLoanRecordListInfo(Parcel in) {
        super(in);
        this.totalPage = in.readString();
        this.pageSize = in.readString();
        this.repaymentList = in.createTypedArrayList(RepayMentListInfo.CREATOR);
    }
    
    public static final Parcelable.Creator<CashLoanRecordListInfo> CREATOR = new Parcelable.Creator<CashLoanRecordListInfo>() {
        @Override
        public CashLoanRecordListInfo createFromParcel(Parcel in) {
            return new CashLoanRecordListInfo(in);
        }
        
        @Override
        public CashLoanRecordListInfo[] newArray(int size) {
            return new CashLoanRecordListInfo[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.totalPage);
        dest.writeString(this.pageSize);
        dest.writeTypedList(this.repaymentList);
    }
}
