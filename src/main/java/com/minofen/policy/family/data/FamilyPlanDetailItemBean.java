/*
 * Holds a coverage string and a premium string and carries them across a Parcel. It has no
 * accessors, and within this class the fields are assigned only by the Parcel constructor.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyPlanDetailItemBean implements Parcelable {
    private String coverage;
    private String premium;

    public FamilyPlanDetailItemBean() {
    }

    /**
     * Parcel reads are positional, so this order must match writeToParcel: coverage first, premium
     * second.
     */
    protected FamilyPlanDetailItemBean(Parcel in) {
        this.coverage = in.readString();
        this.premium = in.readString();
    }

    public static final Creator<FamilyPlanDetailItemBean> CREATOR = new Creator<FamilyPlanDetailItemBean>() {
        @Override
        public FamilyPlanDetailItemBean createFromParcel(Parcel in) {
            return new FamilyPlanDetailItemBean(in);
        }

        @Override
        public FamilyPlanDetailItemBean[] newArray(int size) {
            return new FamilyPlanDetailItemBean[size];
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
