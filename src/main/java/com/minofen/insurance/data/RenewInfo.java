/*
 * Describes one policy renewal entry (id, start and end time, renew flag, read flag, version) as a
 * Parcelable with no base class. writeToParcel and the Parcel constructor mirror each other field
 * by field: a string, two longs, a string, a byte for the boolean, and a string. RenewListInfo
 * rebuilds lists of these through CREATOR.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RenewInfo implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;
    //保单序号
    public String renewId;
    //保单开始时间
    public long startTime;
    //保单结束时间
    public long endTime;
    //是否是续保范围
    public String isRenew;
    /**
     * Has no field comment; in a Parcel it is stored as a single byte.
     */
    public boolean isRead;
    public String version;

    public RenewInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2247, new Class[]{Parcel.class, int.class}, void.class).isSupported)
            return;
        dest.writeString(this.renewId);
        // startTime and endTime travel as raw longs; this class does not set or check their units.
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.isRenew);
        // The boolean is stored as a byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeString(this.version);
    }

    public RenewInfo(Parcel in) {
        this.renewId = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.isRenew = in.readString();
        // Any non-zero byte reads as true, so the 1 written for true and the 0 written for false
        // round-trip exactly.
        this.isRead = in.readByte() != 0;
        this.version = in.readString();
    }

    public static final Parcelable.Creator<RenewInfo> CREATOR = new Parcelable.Creator<RenewInfo>() {
        @Override
        public RenewInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2248, new Class[]{Parcel.class}, RenewInfo.class);
            if (proxyResult.isSupported) {
                return (RenewInfo)proxyResult.result;
            }
            return new RenewInfo(source);
        }

        @Override
        public RenewInfo[] newArray(int size) {
            return new RenewInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
