/*
 * Parcelable response holding the total of bills not yet arrived and the list of those bill
 * entries, added to the ResponseBase fields. The sum is kept as a string, and the list is parceled
 * with MshXianShangBillDetailDto.CREATOR after it.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * MshNorArriveBillDetailInfo
 */

public class MshNorArriveBillDetailInfo extends ResponseBase implements Parcelable{
    //未到账账单金额
    public String notArrivedAmountSum;
    //未到账账单项
    public ArrayList<MshXianShangBillDetailDto> notArrivedBills;

    public MshNorArriveBillDetailInfo(){

    }

    protected MshNorArriveBillDetailInfo(Parcel in) {
        super(in);
        // Sum stays as text and is not checked against the listed bills; it is read before the
        // list, in the order writeToParcel uses.
        notArrivedAmountSum = in.readString();
        // A null list written by writeTypedList comes back as null, not as an empty list.
        notArrivedBills = in.createTypedArrayList(MshXianShangBillDetailDto.CREATOR);
    }

    public static final Creator<MshNorArriveBillDetailInfo> CREATOR = new Creator<MshNorArriveBillDetailInfo>() {
        @Override
        public MshNorArriveBillDetailInfo createFromParcel(Parcel in) {
            return new MshNorArriveBillDetailInfo(in);
        }

        @Override
        public MshNorArriveBillDetailInfo[] newArray(int size) {
            return new MshNorArriveBillDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(notArrivedAmountSum);
        dest.writeTypedList(notArrivedBills);
    }
}
