/*
 * Parcelable response that adds one status string, applyStatus, to the ResponseBase fields. The
 * Parcel constructor and writeToParcel handle the base part first and then this string, so both
 * must keep that order.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

/**
 * MshCreditResultDto : 信用状态
 */
public class MshCreditResultDto extends ResponseBase implements Parcelable {
    /**
     * 认证状态
     */
    public String applyStatus;

    public MshCreditResultDto() {
    }

    protected MshCreditResultDto(Parcel in) {
        super(in);
        // Read after the base fields, the same position writeToParcel writes it to.
        applyStatus = in.readString();
    }

    public static final Creator<MshCreditResultDto> CREATOR = new Creator<MshCreditResultDto>() {
        @Override
        public MshCreditResultDto createFromParcel(Parcel in) {
            return new MshCreditResultDto(in);
        }

        @Override
        public MshCreditResultDto[] newArray(int size) {
            return new MshCreditResultDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(applyStatus);
    }
}
