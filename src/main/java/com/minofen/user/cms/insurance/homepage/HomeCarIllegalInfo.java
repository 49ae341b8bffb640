/*
 * Carries a server response holding one vehicle's violation record and makes it Parcelable so
 * Android components can pass it along. The outer object writes the inherited ResponseBase fields
 * first and then the nested IllegalInfo as a Parcelable. The Parcel constructor reads them back in
 * that same order, so the writer and the reader must be changed together. Every creator and writer
 * first asks PatchProxy whether a patch handles the call, and if so returns the patched result
 * instead of running its own body.
 */
package com.minofen.user.cms.insurance.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

/**
 * 车辆违章信息 model
 */

public class HomeCarIllegalInfo extends ResponseBase {
    /**
     * Patch hook that this class's methods pass to PatchProxy; the anonymous creator and the
     * nested class each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null: writeParcelable then writes a null marker, and the Parcel constructor reads
     * back null.
     */
    public IllegalInfo value;

    public static final Parcelable.Creator<HomeCarIllegalInfo> CREATOR = new Parcelable.Creator<HomeCarIllegalInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HomeCarIllegalInfo createFromParcel(Parcel in) {
            // If a patch handles creation, its returned object is used instead of the Parcel
            // constructor.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16904, new Class[]{Parcel.class}, HomeCarIllegalInfo.class);
            if (proxy.isSupported) {
                return (HomeCarIllegalInfo) proxy.result;
            }
            return new HomeCarIllegalInfo(in);
        }

        @Override
        public HomeCarIllegalInfo[] newArray(int size) {
            return new HomeCarIllegalInfo[size];
        }
    };

    public void writeToParcel(Parcel out, int flag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{out, new Integer(flag)}, this, changeQuickRedirect, false, 16903, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Base fields go first because the Parcel constructor calls super(in) before it reads
        // value.
        super.writeToParcel(out, flag);
        out.writeParcelable(value, flag);
    }

    public HomeCarIllegalInfo() {
    }

    public HomeCarIllegalInfo(Parcel in) {
        super(in);
        // The nested class's loader lets readParcelable resolve IllegalInfo from the class name
        // that writeParcelable stored in the parcel.
        value = in.readParcelable(IllegalInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static class IllegalInfo implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long accountId;
        public long carInfoId;
        public long totalIllegals;
        public long unDealIllegals;
        public String brand;
        public String carSerials;
        public String carType;
        public String engineNo;
        public String extraInfo;
        public String phoneNo;
        public String vehicleNo;
        public String vinNo;

        public static final Parcelable.Creator<IllegalInfo> CREATOR = new Parcelable.Creator<IllegalInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public IllegalInfo createFromParcel(Parcel in) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16906, new Class[]{Parcel.class}, IllegalInfo.class);
                if (proxy.isSupported) {
                    return (IllegalInfo) proxy.result;
                }
                return new IllegalInfo(in);
            }

            @Override
            public IllegalInfo[] newArray(int size) {
                return new IllegalInfo[size];
            }
        };

        public void writeToParcel(Parcel out, int flag) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{out, new Integer(flag)}, this, changeQuickRedirect, false, 16905, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            // Four longs, then eight strings; the Parcel constructor reads them in exactly this
            // order, so adding or moving a field here without the same change there shifts every
            // later value.
            out.writeLong(accountId);
            out.writeLong(carInfoId);
            out.writeLong(totalIllegals);
            out.writeLong(unDealIllegals);
            out.writeString(brand);
            out.writeString(carSerials);
            out.writeString(carType);
            out.writeString(engineNo);
            out.writeString(extraInfo);
            out.writeString(phoneNo);
            out.writeString(vehicleNo);
            out.writeString(vinNo);
        }

        public IllegalInfo() {
        }

        public IllegalInfo(Parcel in) {
            accountId = in.readLong();
            carInfoId = in.readLong();
            totalIllegals = in.readLong();
            unDealIllegals = in.readLong();
            brand = in.readString();
            carSerials = in.readString();
            carType = in.readString();
            engineNo = in.readString();
            extraInfo = in.readString();
            phoneNo = in.readString();
            vehicleNo = in.readString();
            vinNo = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }
}
