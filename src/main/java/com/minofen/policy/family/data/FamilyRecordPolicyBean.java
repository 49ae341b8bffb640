/*
 * Carries one policy shown in a relative's record and lets Android pass it between components
 * through a Parcel; the Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 亲友记录的保单
 */
public class FamilyRecordPolicyBean implements Parcelable {
    public String productName;
    public String policyNo;
    public String insurantName;
    public String sumInsured;
    public int policyId;//保单id


    public FamilyRecordPolicyBean() {
    }


    /**
     * Reads policyId first and then the four strings, which is not the declaration order; a new
     * field must be read here at the same position writeToParcel writes it, or every later value
     * shifts into the wrong field.
     */
    protected FamilyRecordPolicyBean(Parcel in) {
        policyId = in.readInt();
        policyNo = in.readString();
        productName = in.readString();
        sumInsured = in.readString();
        insurantName = in.readString();
    }

    public static final Creator<FamilyRecordPolicyBean> CREATOR = new Creator<FamilyRecordPolicyBean>() {
        @Override
        public FamilyRecordPolicyBean createFromParcel(Parcel in) {
            return new FamilyRecordPolicyBean(in);
        }

        @Override
        public FamilyRecordPolicyBean[] newArray(int size) {
            return new FamilyRecordPolicyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(policyId);
        dest.writeString(policyNo);
        dest.writeString(productName);
        dest.writeString(sumInsured);
        dest.writeString(insurantName);
    }

}
