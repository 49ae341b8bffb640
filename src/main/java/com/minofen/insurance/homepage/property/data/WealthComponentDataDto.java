/*
 * Holds one record of credit figures (remaining and total amounts, a minimum day rate, a repay
 * amount), an order value, a loan flag and two status codes, and moves it through an Android
 * Parcel. writeToParcel writes the eight fields in a fixed sequence, and the Parcel constructor
 * reads them back in exactly that sequence. CREATOR wraps that constructor so
 * WealthComponentResult can nest this object with writeParcelable and readParcelable. Both
 * writeToParcel and createFromParcel first offer the call to Robust's PatchProxy and run their own
 * body only when no patch handles it.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WealthComponentDataDto implements Parcelable {
    /**
     * Robust patch hook read by PatchProxy.proxy; while no patch is installed, proxied calls
     * report unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String creditRemainingAmount;

    public int creditStatus;

    public String creditTotalAmount;

    public String minDayRate;

    public float order;

    public String repayAmount;

    public boolean isLoanIn;

    /**
     * Boxed Integer rather than int, so it can be null; that is why it travels through
     * writeValue/readValue instead of writeInt.
     */
    public Integer status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When an installed patch handles this call, the patch's write replaces the whole body
        // below.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 4649, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The order of these writes is the parcel layout: the Parcel constructor must read the
        // same types in the same order, or every later field shifts.
        dest.writeString(this.creditRemainingAmount);
        dest.writeInt(this.creditStatus);
        dest.writeString(this.creditTotalAmount);
        dest.writeString(this.minDayRate);
        dest.writeFloat(this.order);
        dest.writeString(this.repayAmount);
        // Parcel here stores the boolean as one byte, 1 or 0, which the constructor turns back
        // into a boolean with != 0.
        dest.writeByte(this.isLoanIn ? (byte) 1 : (byte) 0);
        // writeValue records a type tag with the value, so a null status is written as null and
        // read back as null.
        dest.writeValue(this.status);
    }

    public WealthComponentDataDto() {
    }

    public WealthComponentDataDto(Parcel in) {
        this.creditRemainingAmount = in.readString();
        this.creditStatus = in.readInt();
        this.creditTotalAmount = in.readString();
        this.minDayRate = in.readString();
        this.order = in.readFloat();
        this.repayAmount = in.readString();
        this.isLoanIn = in.readByte() != 0;
        // readValue returns Object, either an Integer or null, hence the cast.
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<WealthComponentDataDto> CREATOR = new Parcelable.Creator<WealthComponentDataDto>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthComponentDataDto createFromParcel(Parcel source) {
            // A patch may build and return the instance itself; otherwise the Parcel constructor
            // does the reading.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4650, new Class[]{Parcel.class}, WealthComponentDataDto.class);
            if (proxy.isSupported) {
                return (WealthComponentDataDto) proxy.result;
            }
            return new WealthComponentDataDto(source);
        }

        @Override
        public WealthComponentDataDto[] newArray(int size) {
            return new WealthComponentDataDto[size];
        }
    };
}
