/*
 * Carries the third-party device list response and moves it across Android Parcels.
 * ThirdDeviceListBean wraps one Result, and Result holds three typed lists of Info. Each level
 * writes its ResponseBase fields first through super and then its own fields. Its Parcel
 * constructor reads them back in that same order. The Creator objects rebuild each level by
 * calling those constructors, and several methods first ask PatchProxy whether a replacement
 * handles the call.
 */
package com.minofen.user.thirddevice;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class ThirdDeviceListBean extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * createFromParcel goes through parseParcel. That method returns the PatchProxy result when it
     * reports isSupported, and otherwise calls the Parcel constructor.
     */
    public static final Parcelable.Creator<ThirdDeviceListBean> CREATOR = new Parcelable.Creator<ThirdDeviceListBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ThirdDeviceListBean createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        public ThirdDeviceListBean parseParcel(Parcel parcel) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false , 18974, new Class[]{Parcel.class}, ThirdDeviceListBean.class);
            if (proxyResult.isSupported) {
                return (ThirdDeviceListBean) proxyResult.result;
            } else
                return new ThirdDeviceListBean(parcel);
        }

        @Override
        public ThirdDeviceListBean[] newArray(int size) {
            return newTypedArray(size);
        }

        public ThirdDeviceListBean[] newTypedArray(int size) {
            return new ThirdDeviceListBean[size];
        }
    };
    /**
     * This can be null. writeParcelable stores a null marker, and readParcelable returns null for
     * it, so a missing Result survives a round trip.
     */
    public Result result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports the call as handled, nothing from the normal path below is
        // written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false , 18973, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // The base fields go first because the Parcel constructor calls super(in) before
            // readParcelable. The two orders must stay matched.
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.result, flags);
        }
    }

    public ThirdDeviceListBean() {
    }

    public ThirdDeviceListBean(Parcel in) {
        super(in);
        // Passing Result's class loader lets readParcelable locate Result.CREATOR while
        // unmarshalling.
        this.result = in.readParcelable(Result.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * 返回结果
     */
    public static class Result extends ResponseBase {
        /**
         * added and notAdded arrive in the response. list is rebuilt by the presenter's merge and
         * is parcelled too, so the merged view survives a round trip.
         */
        public ArrayList<Info> added;
        public ArrayList<Info> notAdded;
        public ArrayList<Info> list;

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                return new Result(parcel);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        public Result() {
        }

        public Result(Parcel in) {
            super(in);
            // createTypedArrayList rebuilds each list through Info.CREATOR, and a list written as
            // null reads back as null. The three reads must keep the write order: added, notAdded,
            // list.
            this.added = in.createTypedArrayList(Info.CREATOR);
            this.notAdded = in.createTypedArrayList(Info.CREATOR);
            this.list = in.createTypedArrayList(Info.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeTypedList(this.added);
            dest.writeTypedList(this.notAdded);
            dest.writeTypedList(this.list);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class Info extends ResponseBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Info createFromParcel(Parcel parcel) {
                return parseParcel(parcel);
            }

            public Info parseParcel(Parcel parcel) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false , 18976, new Class[]{Parcel.class}, Info.class);
                if (proxyResult.isSupported) {
                    return (Info) proxyResult.result;
                } else
                    return new Info(parcel);
            }

            @Override
            public Info[] newArray(int size) {
                return newTypedArray(size);
            }

            public Info[] newTypedArray(int size) {
                return new Info[size];
            }
        };
        public String code;
        public String effective;
        public String iconUrl;
        public String name;
        public String deviceSn;
        /**
         * Picks the fallback icon in the view's adapter. Values not listed in its switch use the
         * placeholder image.
         */
        public int type;
        /**
         * The presenter's merge sets this to true for entries from added and false for those from
         * notAdded. The adapter uses it to show the bound tag and hide the arrow.
         */
        public boolean isBinded;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false , 18975, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            } else {
                // The write order is code, effective, name, type, isBinded, iconUrl, deviceSn,
                // which is not the field declaration order. Info(Parcel) reads the same sequence,
                // so a new field must be added at the same position in both methods.
                super.writeToParcel(dest, flags);
                dest.writeString(this.code);
                dest.writeString(this.effective);
                dest.writeString(this.name);
                dest.writeInt(this.type);
                // The boolean is stored as one byte, 1 or 0. Any non-zero byte reads back as true.
                dest.writeByte(this.isBinded ? (byte) 1 : (byte) 0);
                dest.writeString(this.iconUrl);
                dest.writeString(this.deviceSn);
            }
        }

        public Info() {
        }

        public Info(Parcel in) {
            super(in);
            this.code = in.readString();
            this.effective = in.readString();
            this.name = in.readString();
            this.type = in.readInt();
            this.isBinded = in.readByte() != 0;
            this.iconUrl = in.readString();
            this.deviceSn = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
