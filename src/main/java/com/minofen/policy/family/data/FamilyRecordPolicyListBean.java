/*
 * Holds one order's policy and benefit summary from a relative's record, including its nested
 * policies, and moves it across a Parcel. writeToParcel and the Parcel constructor are a matched
 * pair: seven scalar fields in a fixed order, then the list. The list is rebuilt through
 * FamilyRecordPolicyBean.CREATOR, so each element goes through that class's own read and write.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 亲友记录里的保单和福利信息
 */

public class FamilyRecordPolicyListBean implements Parcelable {

    public String sumInsured;
    public String productName;
    public String statusName;
    public String effectiveDate;
    public String orderNo;
    public String expiryDate;
    public int statusCode;
    public List<FamilyRecordPolicyBean> policyList;

    public FamilyRecordPolicyListBean() {

    }


    protected FamilyRecordPolicyListBean(Parcel in) {
        statusCode = in.readInt();
        statusName = in.readString();
        productName = in.readString();
        effectiveDate = in.readString();
        expiryDate = in.readString();
        sumInsured = in.readString();
        orderNo = in.readString();
        // This must stay last, to match writeTypedList at the end of writeToParcel. A null
        // policyList is written as a length marker and comes back as null rather than as an empty
        // list.
        policyList = in.createTypedArrayList(FamilyRecordPolicyBean.CREATOR);
    }

    public static final Creator<FamilyRecordPolicyListBean> CREATOR = new Creator<FamilyRecordPolicyListBean>() {
        @Override
        public FamilyRecordPolicyListBean createFromParcel(Parcel in) {
            return new FamilyRecordPolicyListBean(in);
        }

        @Override
        public FamilyRecordPolicyListBean[] newArray(int size) {
            return new FamilyRecordPolicyListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeString(statusName);
        dest.writeString(productName);
        dest.writeString(effectiveDate);
        dest.writeString(expiryDate);
        dest.writeString(sumInsured);
        dest.writeString(orderNo);
        dest.writeTypedList(policyList);
    }
}
