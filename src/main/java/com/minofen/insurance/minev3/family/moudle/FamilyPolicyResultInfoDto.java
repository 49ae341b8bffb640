/*
 * Groups the policies of one category with the category's summed premium and sum insured, its code
 * and name, the insured persons' names and a hasGroup string. It is an element of
 * FamilyDetailPolicyInfo.result and in turn holds FamilyPoliyInfoDto entries. Parceling this
 * object therefore also parcels each nested policy and its tags. writeToParcel and the Parcel
 * constructor walk the seven fields in one fixed order.
 */
package com.minofen.insurance.minev3.family.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyPolicyResultInfoDto implements Parcelable {
    /**
     * 汇总保费
     */
    public String totalPremium;

    /**
     * 汇总保额
     */
    public String totalSumInsured;

    /**
     * This is a plain int, so it is written with writeInt and defaults to 0 when unset; the other
     * scalar fields are strings and may be null.
     */
    public int category;

    /**
     * 类别名称
     */
    public String categoryName;

    /**
     * 被保人列表
     */
    public ArrayList<String> insurants;

    /**
     * Stored and parceled as a String, not parsed into a boolean.
     */
    public String hasGroup;

    /**
     * 保单列表
     */
    public ArrayList<FamilyPoliyInfoDto> policyList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalPremium);
        dest.writeString(totalSumInsured);
        dest.writeInt(category);
        dest.writeString(categoryName);
        dest.writeStringList(insurants);
        dest.writeString(hasGroup);
        dest.writeTypedList(policyList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FamilyPolicyResultInfoDto() {
    }

    /**
     * Mirrors writeToParcel step by step: the int must be read with readInt between the string
     * fields, and both list readers return null for a list written as null.
     */
    public FamilyPolicyResultInfoDto(Parcel in) {
        totalPremium = in.readString();
        totalSumInsured = in.readString();
        category = in.readInt();
        categoryName = in.readString();
        insurants = in.createStringArrayList();
        hasGroup = in.readString();
        policyList = in.createTypedArrayList(FamilyPoliyInfoDto.CREATOR);
    }

    public static final Creator<FamilyPolicyResultInfoDto> CREATOR = new Creator<FamilyPolicyResultInfoDto>() {
        public FamilyPolicyResultInfoDto createFromParcel(Parcel in) {
            return new FamilyPolicyResultInfoDto(in);
        }

        public FamilyPolicyResultInfoDto[] newArray(int size) {
            return new FamilyPolicyResultInfoDto[size];
        }
    };
}
