/*
 * Holds one insured family member's birthday, name, relation and gender as strings, and moves them
 * through a Parcel.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyInsurant implements Parcelable {


    //    -- 生日
    public String birthday;
    //    -- 姓名
    public String name;
    //    -- 与投保人关系
    public String relation;
    //    -- 性别
    public String gender;

    public FamilyInsurant() {
    }


    /**
     * Reads the four strings in writeToParcel order. Since all four are strings, swapping any two
     * would mix the fields without raising any error.
     */
    protected FamilyInsurant(Parcel in) {
        birthday = in.readString();
        name = in.readString();
        relation = in.readString();
        gender = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(birthday);
        dest.writeString(name);
        dest.writeString(relation);
        dest.writeString(gender);
    }

    /**
     * Android finds this creator by name when it rebuilds a FamilyInsurant or an array of them.
     */
    public static final Creator<FamilyInsurant> CREATOR = new Creator<FamilyInsurant>() {
        @Override
        public FamilyInsurant createFromParcel(Parcel in) {
            return new FamilyInsurant(in);
        }

        @Override
        public FamilyInsurant[] newArray(int size) {
            return new FamilyInsurant[size];
        }
    };
}
