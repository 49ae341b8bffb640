/*
 * Describes one policy within a category: its name, its FamilyPolicyInfoTagDto labels, premium and
 * sum insured. It copies them through an Android Parcel in a fixed field order.
 */
package com.minofen.insurance.minev3.family.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyPoliyInfoDto implements Parcelable {
    /**
     * 保单名称
     */
    public String policyName;

    /**
     * 保单标签
     */
    public ArrayList<FamilyPolicyInfoTagDto> tagShows;

    /**
     * 保费
     */
    public String premium;

    /**
     * 保额
     */
    public String sumInsured;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(policyName);
        // The tag list sits between two strings, so the reader must call createTypedArrayList with
        // FamilyPolicyInfoTagDto.CREATOR at exactly this point; each tag writes its own two
        // strings.
        dest.writeTypedList(tagShows);
        dest.writeString(premium);
        dest.writeString(sumInsured);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FamilyPoliyInfoDto() {
    }

    /**
     * Premium and sum insured stay strings as received, so no number parsing or rounding happens
     * on the round trip.
     */
    public FamilyPoliyInfoDto(Parcel in) {
        policyName = in.readString();
        tagShows = in.createTypedArrayList(FamilyPolicyInfoTagDto.CREATOR);
        premium = in.readString();
        sumInsured = in.readString();
    }

    public static final Creator<FamilyPoliyInfoDto> CREATOR = new Creator<FamilyPoliyInfoDto>() {
        public FamilyPoliyInfoDto createFromParcel(Parcel in) {
            return new FamilyPoliyInfoDto(in);
        }

        public FamilyPoliyInfoDto[] newArray(int size) {
            return new FamilyPoliyInfoDto[size];
        }
    };
}
