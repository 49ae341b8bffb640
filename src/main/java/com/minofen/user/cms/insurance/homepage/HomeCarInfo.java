/*
 * Wraps a server response listing the user's vehicles plus a redirect URL, and makes it
 * Parcelable. It writes the ResponseBase fields, then the HomeCar list as a typed list, then
 * redirectUrl. The Parcel constructor mirrors that order and rebuilds each HomeCar through its
 * CREATOR. As in the other models, each creator and writer defers to PatchProxy first when a patch
 * reports the call as supported.
 */
package com.minofen.user.cms.insurance.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * 车辆信息 model
 */

public class HomeCarInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;


    public String redirectUrl;
    /**
     * Null survives a round trip: writeTypedList writes a -1 count for null, and
     * createTypedArrayList then returns null, while an empty list comes back as an empty list.
     */
    public ArrayList<HomeCar> value;


    public static final Parcelable.Creator<HomeCarInfo> CREATOR = new Parcelable.Creator<HomeCarInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HomeCarInfo createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16908, new Class[]{Parcel.class}, HomeCarInfo.class);
            if (proxy.isSupported) {
                return (HomeCarInfo) proxy.result;
            }
            return new HomeCarInfo(in);
        }

        @Override
        public HomeCarInfo[] newArray(int size) {
            return new HomeCarInfo[size];
        }
    };

    public void writeToParcel(Parcel out, int flag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{out, new Integer(flag)}, this, changeQuickRedirect, false, 16907, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.writeToParcel(out, flag);
        // The list is written before redirectUrl even though redirectUrl is declared first; the
        // constructor reads in this written order, which is the order that counts.
        out.writeTypedList(value);
        out.writeString(redirectUrl);
    }

    public HomeCarInfo() {
    }

    public HomeCarInfo(Parcel in) {
        super(in);
        // HomeCar.CREATOR builds each element, so every element must have been written by
        // HomeCar.writeToParcel.
        value = in.createTypedArrayList(HomeCar.CREATOR);
        redirectUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static class HomeCar implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String brand;
        public String carSerials;
        public String carType;
        public String engineNo;
        public String vehicleNo;
        /**
         * isAuth and isDefault are kept as strings, not booleans, and pass through the parcel
         * unchanged.
         */
        public String isAuth;
        public String isDefault;
        public String logoUrl;
        public long id;

        public static final Parcelable.Creator<HomeCar> CREATOR = new Parcelable.Creator<HomeCar>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public HomeCar createFromParcel(Parcel in) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16910, new Class[]{Parcel.class}, HomeCar.class);
                if (proxy.isSupported) {
                    return (HomeCar) proxy.result;
                }
                return new HomeCar(in);
            }

            @Override
            public HomeCar[] newArray(int size) {
                return new HomeCar[size];
            }
        };

        /**
         * Eight strings, then the long id; the Parcel constructor must read the same sequence, or
         * it would read the bytes of id as a string.
         */
        public void writeToParcel(Parcel out, int flag) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{out, new Integer(flag)}, this, changeQuickRedirect, false, 16909, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
            out.writeString(brand);
            out.writeString(carSerials);
            out.writeString(carType);
            out.writeString(engineNo);
            out.writeString(vehicleNo);
            out.writeString(isAuth);
            out.writeString(isDefault);
            out.writeString(logoUrl);
            out.writeLong(id);
        }

        public HomeCar() {
        }

        public HomeCar(Parcel in) {
            brand = in.readString();
            carSerials = in.readString();
            carType = in.readString();
            engineNo = in.readString();
            vehicleNo = in.readString();
            isAuth = in.readString();
            isDefault = in.readString();
            logoUrl = in.readString();
            id = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }
}
