/*
 * Parcelable response that adds an apply order number to the ResponseBase fields. The Parcel
 * constructor reads the base part first and then applyOrderNo, the same order writeToParcel writes
 * them, and both sides must keep that order.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

/**
 * MshCreditApplyDto
 */
public class MshCreditApplyDto extends ResponseBase implements Parcelable {
    public String applyOrderNo;

    public MshCreditApplyDto() {
    }

    protected MshCreditApplyDto(Parcel in) {
        super(in);
        // Read right after the base fields, matching writeToParcel; a null written there comes
        // back as null.
        applyOrderNo = in.readString();
    }

    public static final Creator<MshCreditApplyDto> CREATOR = new Creator<MshCreditApplyDto>() {
        @Override
        public MshCreditApplyDto createFromParcel(Parcel in) {
            return new MshCreditApplyDto(in);
        }

        @Override
        public MshCreditApplyDto[] newArray(int size) {
            return new MshCreditApplyDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(applyOrderNo);
    }
}
