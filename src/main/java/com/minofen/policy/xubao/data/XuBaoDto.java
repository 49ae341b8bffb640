/*
 * Carries one renewable policy as returned by the server and lets it travel between Android
 * components as a Parcelable. writeToParcel writes the superclass state first, then the thirteen
 * string fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR is the entry the framework uses to rebuild instances and arrays, and XuBaoInfo uses it
 * to rebuild its policy list.
 */
package com.minofen.policy.xubao.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class XuBaoDto extends ResponseBase {
    public String policyStatusCode;
    public String policyStatusName;
    public String policyId;
    public String policyNo;
    public String policyLine;
    public String policyType;
    public String productName;
    public String insurantNames;
    public String effectiveDate;
    public String expiryDate;
    public String sumInsured;
    public String renewUrl;
    public String remainRenewDays;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first and the Parcel constructor lets super read them
        // first; a new field must be appended at the same position in both methods, or every later
        // value shifts.
        super.writeToParcel(dest, flags);
        dest.writeString(this.policyStatusCode);
        dest.writeString(this.policyStatusName);
        dest.writeString(this.policyId);
        dest.writeString(this.policyNo);
        dest.writeString(this.policyLine);
        dest.writeString(this.policyType);
        dest.writeString(this.productName);
        dest.writeString(this.insurantNames);
        dest.writeString(this.effectiveDate);
        dest.writeString(this.expiryDate);
        dest.writeString(this.sumInsured);
        dest.writeString(this.renewUrl);
        dest.writeString(this.remainRenewDays);
    }

    public XuBaoDto() {
        super();
    }

    public XuBaoDto(Parcel in) {
        super(in);
        this.policyStatusCode = in.readString();
        this.policyStatusName = in.readString();
        this.policyId = in.readString();
        this.policyNo = in.readString();
        this.policyLine = in.readString();
        this.policyType = in.readString();
        this.productName = in.readString();
        this.insurantNames = in.readString();
        this.effectiveDate = in.readString();
        this.expiryDate = in.readString();
        this.sumInsured = in.readString();
        this.renewUrl = in.readString();
        this.remainRenewDays = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<XuBaoDto> CREATOR = new Parcelable.Creator<XuBaoDto>() {
        public XuBaoDto dtoFromParcel(Parcel parcel) {
            return new XuBaoDto(parcel);
        }

        public XuBaoDto[] newDtoArray(int size) {
            return new XuBaoDto[size];
        }

        // Delegates to dtoFromParcel, which calls the Parcel constructor.
        @Override public XuBaoDto createFromParcel(Parcel source) {
            return dtoFromParcel(source);
        }

        // Used when unparcelling arrays of this type; returns an array of the given length filled
        // with nulls.
        @Override public XuBaoDto[] newArray(int size) {
            return newDtoArray(size);
        }
    };
}
