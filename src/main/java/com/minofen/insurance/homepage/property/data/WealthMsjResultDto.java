/*
 * Holds seven credit and repayment values and turns them into an Android Parcel and back.
 * writeToParcel and the Parcel constructor form a pair: the constructor must read fields in the
 * exact sequence writeToParcel writes them, and that sequence differs from the declaration order.
 * CREATOR rebuilds instances from a Parcel, and both it and writeToParcel first offer the call to
 * Robust's PatchProxy.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WealthMsjResultDto implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String repayAmount;

    public String creditTotalAmount;

    public String minDayRate;

    public float order;

    public boolean isLoanIn;

    public String creditRemainingAmount;

    public int creditStatus;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports the call as supported, the patched code has handled it and the
        // normal write below is skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4667,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // This sequence defines the layout: remaining amount, status, total amount, rate, order,
        // repay amount, then the flag.
        dest.writeString(this.creditRemainingAmount);
        dest.writeInt(this.creditStatus);
        dest.writeString(this.creditTotalAmount);
        dest.writeString(this.minDayRate);
        dest.writeFloat(this.order);
        dest.writeString(this.repayAmount);
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isLoanIn ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves the Strings null, creditStatus at 0, order at 0.0f and isLoanIn false.
     */
    public WealthMsjResultDto() {

    }

    /**
     * Reads in the same sequence writeToParcel writes. A swapped pair of readString calls would
     * put one field's text into another, and a readInt where a String was written would shift
     * every later field.
     */
    public WealthMsjResultDto(Parcel in) {
        this.creditRemainingAmount = in.readString();
        this.creditStatus = in.readInt();
        this.creditTotalAmount = in.readString();
        this.minDayRate = in.readString();
        this.order = in.readFloat();
        this.repayAmount = in.readString();
        // Any nonzero byte reads back as true, so a written 1 gives isLoanIn true.
        this.isLoanIn = in.readByte() != 0;
    }

    public static final Creator<WealthMsjResultDto> CREATOR = new Creator<WealthMsjResultDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthMsjResultDto createFromParcel(Parcel source) {
            // A supported patch supplies the instance directly; otherwise the Parcel constructor
            // builds it.
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false,
                    4668, new Class[]{Parcel.class}, WealthMsjResultDto.class);
            if (patchResult.isSupported) {
                return (WealthMsjResultDto) patchResult.result;
            }
            return new WealthMsjResultDto(source);
        }

        @Override
        public WealthMsjResultDto[] newArray(int size) {
            return new WealthMsjResultDto[size];
        }
    };
}
