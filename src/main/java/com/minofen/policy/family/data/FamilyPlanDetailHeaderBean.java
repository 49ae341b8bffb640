/*
 * Holds a coverage string and a premium string, exposes them through getters and carries them
 * across a Parcel. Within this class the fields are assigned only by the Parcel constructor.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyPlanDetailHeaderBean implements Parcelable {

    private String coverage;
    private String premium;

    public String getCoverage() {
        return coverage;
    }

    public String getPremium() {
        return premium;
    }

    public FamilyPlanDetailHeaderBean() {
    }

    /**
     * Reads in the same order writeToParcel writes, coverage then premium; swapping one side would
     * exchange the two values.
     */
    protected FamilyPlanDetailHeaderBean(Parcel in) {
        this.coverage = in.readString();
        this.premium = in.readString();
    }

    public static final Creator<FamilyPlanDetailHeaderBean> CREATOR = new Creator<FamilyPlanDetailHeaderBean>() {
        @Override
        public FamilyPlanDetailHeaderBean createFromParcel(Parcel in) {
            return new FamilyPlanDetailHeaderBean(in);
        }

        @Override
        public FamilyPlanDetailHeaderBean[] newArray(int size) {
            return new FamilyPlanDetailHeaderBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coverage);
        dest.writeString(this.premium);
    }
}
