/*
 * Holds the result of a repayment-plan calculation: total interest, total tax and the per-bill
 * list. After the base part it parcels the two strings and then the bill list, and the constructor
 * reads them back in that order.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class RepayPlanCaluateInfo extends ResponseBase {

    /**
     * 利息总金额(单位分)
     */
    public String grossInterest;
    /**
     * 共计税费(单位分)
     */
    public String sumTax;
    /**
     * 账单列表数据
     */
    public List<MsjBillDtoListBean> billDTOList;


    protected RepayPlanCaluateInfo(Parcel in) {
        super(in);
        grossInterest = in.readString();
        sumTax = in.readString();
        // Rebuilds each entry with the element type's CREATOR; a null list written by
        // writeTypedList is read back as null, not as an empty list.
        billDTOList = in.createTypedArrayList(MsjBillDtoListBean.CREATOR);
    }

    public static final Parcelable.Creator<RepayPlanCaluateInfo> CREATOR = new Parcelable.Creator<RepayPlanCaluateInfo>() {
        @Override
        public RepayPlanCaluateInfo createFromParcel(Parcel in) {
            return new RepayPlanCaluateInfo(in);
        }

        @Override
        public RepayPlanCaluateInfo[] newArray(int size) {
            return new RepayPlanCaluateInfo[size];
        }
    };

    public RepayPlanCaluateInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(grossInterest);
        dest.writeString(sumTax);
        dest.writeTypedList(billDTOList);
    }
}
