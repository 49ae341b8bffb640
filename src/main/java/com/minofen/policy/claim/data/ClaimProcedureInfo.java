/*
 * Describes a claim procedure: its name, summary, extra text and a list of steps. writeToParcel
 * writes the base response fields through super, then the three strings, then the steps as a typed
 * list. The Parcel constructor reads them back in exactly that order, rebuilding the steps with
 * ClaimProcedureStep.CREATOR.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class ClaimProcedureInfo extends ResponseBase {

    public String processName;
    public String processSummary;
    public String extraInfo;
    public List<ClaimProcedureStep> processStep;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.processName);
        dest.writeString(this.processSummary);
        dest.writeString(this.extraInfo);
        // Written after the three strings; reordering any write here requires the same change in
        // the Parcel constructor.
        dest.writeTypedList(processStep);
    }

    /**
     * Leaves every field null.
     */
    public ClaimProcedureInfo() {
    }

    public ClaimProcedureInfo(Parcel in) {
        super(in);
        this.processName = in.readString();
        this.processSummary = in.readString();
        this.extraInfo = in.readString();
        // createTypedArrayList gives back null when a null list was written, so processStep can be
        // null after unparceling.
        this.processStep = in.createTypedArrayList(ClaimProcedureStep.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ClaimProcedureInfo> CREATOR = new Parcelable.Creator<ClaimProcedureInfo>() {
        @Override
        public ClaimProcedureInfo createFromParcel(Parcel source) {
            return new ClaimProcedureInfo(source);
        }

        @Override
        public ClaimProcedureInfo[] newArray(int size) {
            return new ClaimProcedureInfo[size];
        }
    };
}
