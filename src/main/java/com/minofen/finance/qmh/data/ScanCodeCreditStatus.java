/*
 * Holds five status strings nested in QmhCreditStateResponse: credit status, trade password
 * status, qmh credit status, card bound flag and credit apply order number. It is a plain
 * Parcelable whose Parcel constructor and writeToParcel both follow declaration order.
 */
package com.minofen.finance.qmh.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanCodeCreditStatus implements Parcelable {

    /**
     * All values are kept as strings exactly as received; nothing here converts or checks them.
     */
    public String creditStatus;
    public String tradePasswordStatus;
    public String qmhCreditStatus;
    public String cardBinded;
    public String creditApplyOrderNo;

    public static final Creator<ScanCodeCreditStatus> CREATOR = new Creator<ScanCodeCreditStatus>() {
        public ScanCodeCreditStatus createFromParcel(Parcel paramAnonymousParcel) {
            return new ScanCodeCreditStatus(paramAnonymousParcel);
        }

        public ScanCodeCreditStatus[] newArray(int paramAnonymousInt) {
            return new ScanCodeCreditStatus[paramAnonymousInt];
        }
    };

    public ScanCodeCreditStatus() {}

    /**
     * Five readString calls in the same order as writeToParcel; swapping two lines would silently
     * exchange values rather than fail.
     */
    protected ScanCodeCreditStatus(Parcel in) {
        this.creditStatus = in.readString();
        this.tradePasswordStatus = in.readString();
        this.qmhCreditStatus = in.readString();
        this.cardBinded = in.readString();
        this.creditApplyOrderNo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creditStatus);
        dest.writeString(this.tradePasswordStatus);
        dest.writeString(this.qmhCreditStatus);
        dest.writeString(this.cardBinded);
        dest.writeString(this.creditApplyOrderNo);
    }
}
