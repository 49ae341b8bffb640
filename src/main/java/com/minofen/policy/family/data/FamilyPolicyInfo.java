/*
 * Describes one family policy record for Parcel transport: status code and name, product name,
 * effective and expiry dates, order number, sum insured, an insured person and a list of
 * FamilyPolicyItem entries. The write and read sequences follow their own shared order rather than
 * the order the fields are declared in.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyPolicyInfo implements Parcelable {

    public int statusCode;
    public String statusName;
    public String productName;
    public String effectiveDate;
    public String expiryDate;
    public String orderNo;
    public String sumInsured;  //保额
    public FamilyInsurant insurant;
    public ArrayList<FamilyPolicyItem> policyList;

    public FamilyPolicyInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serialization order is statusCode, statusName, productName, effectiveDate, expiryDate,
        // sumInsured, orderNo, insurant, policyList, and the Parcel constructor must keep exactly
        // this order.
        dest.writeInt(this.statusCode);
        dest.writeString(this.statusName);
        dest.writeString(this.productName);
        dest.writeString(this.effectiveDate);
        dest.writeString(this.expiryDate);
        // sumInsured is written before orderNo even though it is declared after it; the
        // constructor reads in this same order, so reordering only one side would swap the two
        // strings.
        dest.writeString(this.sumInsured);
        dest.writeString(this.orderNo);
        dest.writeParcelable(this.insurant, flags);
        dest.writeTypedList(this.policyList);
    }

    protected FamilyPolicyInfo(Parcel in) {
        this.statusCode = in.readInt();
        this.statusName = in.readString();
        this.productName = in.readString();
        this.effectiveDate = in.readString();
        this.expiryDate = in.readString();
        this.sumInsured = in.readString();
        this.orderNo = in.readString();
        // An insurant written as null is read back as null.
        this.insurant = in.readParcelable(FamilyInsurant.class.getClassLoader());
        // Elements are rebuilt through FamilyPolicyItem.CREATOR; a list written as null comes back
        // as null.
        this.policyList = in.createTypedArrayList(FamilyPolicyItem.CREATOR);
    }

    public static final Creator<FamilyPolicyInfo> CREATOR = new Creator<FamilyPolicyInfo>() {
        @Override
        public FamilyPolicyInfo createFromParcel(Parcel source) {
            return new FamilyPolicyInfo(source);
        }

        @Override
        public FamilyPolicyInfo[] newArray(int size) {
            return new FamilyPolicyInfo[size];
        }
    };
}
