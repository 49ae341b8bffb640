/*
 * One step of a claim procedure, holding its sequence, content and remark as strings and parceling
 * them in that order.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ClaimProcedureStep implements Parcelable {

    public String seq;//理赔步骤
    public String stepContent;//内容
    public String stepRemark;//步骤备注

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order seq, stepContent, stepRemark must match the reads in
        // ClaimProcedureStep(Parcel).
        dest.writeString(this.seq);
        dest.writeString(this.stepContent);
        dest.writeString(this.stepRemark);
    }

    /**
     * Leaves all three fields null.
     */
    public ClaimProcedureStep() {
    }

    public ClaimProcedureStep(Parcel in) {
        this.seq = in.readString();
        this.stepContent = in.readString();
        this.stepRemark = in.readString();
    }

    /**
     * ClaimProcedureInfo uses this creator to rebuild its processStep list from a Parcel.
     */
    public static final Parcelable.Creator<ClaimProcedureStep> CREATOR = new Parcelable.Creator<ClaimProcedureStep>() {
        @Override
        public ClaimProcedureStep createFromParcel(Parcel source) {
            return new ClaimProcedureStep(source);
        }

        @Override
        public ClaimProcedureStep[] newArray(int size) {
            return new ClaimProcedureStep[size];
        }
    };
}
