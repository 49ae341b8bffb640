/*
 * Holds two strings, sceneAmount and preStayPhone, and parcels them in that order;
 * QmhCreditStateResponse nests it.
 */
package com.minofen.finance.qmh.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanCodeCreditResult implements Parcelable {

    public String sceneAmount;
    public String preStayPhone;

    public static final Creator<ScanCodeCreditResult> CREATOR = new Creator<ScanCodeCreditResult>() {
        public ScanCodeCreditResult createFromParcel(Parcel paramAnonymousParcel) {
            return new ScanCodeCreditResult(paramAnonymousParcel);
        }

        public ScanCodeCreditResult[] newArray(int paramAnonymousInt) {
            return new ScanCodeCreditResult[paramAnonymousInt];
        }
    };

    public ScanCodeCreditResult() {}

    /**
     * Reads in the same order writeToParcel writes, so a new field must be appended to both
     * methods at the same position.
     */
    protected ScanCodeCreditResult(Parcel in) {
        this.sceneAmount = in.readString();
        this.preStayPhone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sceneAmount);
        dest.writeString(this.preStayPhone);
    }
}
