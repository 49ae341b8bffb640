/*
 * Holds a trial calculation, made of an installment amount, the offered period choices and the
 * per-stage results, and carries it through a Parcel after the ResponseBase part. The three values
 * go in and come out in the same order. The stage results are flattened through
 * MshXianShangTrialResultDto's own parceling. MshXianShangPayConfirmInfo embeds an instance of
 * this class as a nested Parcelable.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MshXianShangConumeTrial extends ResponseBase {

    public String installmentAmt;

    /**
     * Period choices as plain strings. writeStringList and createStringArrayList pair up, and a
     * null list is written as -1 and read back as null.
     */
    public ArrayList<String> installmentPeriods;

    public ArrayList<MshXianShangTrialResultDto> stagesTrialResults;

    public MshXianShangConumeTrial() {
        super();
    }

    public static final Parcelable.Creator<MshXianShangConumeTrial> CREATOR = new
            Parcelable.Creator<MshXianShangConumeTrial>() {
                @Override
                public MshXianShangConumeTrial createFromParcel(Parcel source) {
                    return new MshXianShangConumeTrial(source);
                }

                @Override
                public MshXianShangConumeTrial[] newArray(int size) {
                    return new MshXianShangConumeTrial[size];
                }
            };

    protected MshXianShangConumeTrial(Parcel in) {
        super(in);
        this.installmentAmt = in.readString();
        this.installmentPeriods = in.createStringArrayList();
        // A typed list needs the element CREATOR, which rebuilds each stage result by its own
        // rules.
        this.stagesTrialResults = in.createTypedArrayList(MshXianShangTrialResultDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.installmentAmt);
        dest.writeStringList(this.installmentPeriods);
        dest.writeTypedList(this.stagesTrialResults);
    }
}
