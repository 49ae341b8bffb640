/*
 * Wraps a response whose payload is a single floor data object rather than a list, and carries it
 * through a Parcel. The base response's parcel data comes before the payload, so both
 * writeToParcel and the Parcel constructor call super first. CREATOR rebuilds an instance from a
 * Parcel through the Parcel constructor.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class MineFloorServiceInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MineFloorDataDto data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5947, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // writeParcelable also writes the payload's class name, so a null data field is stored and
        // read back as null.
        dest.writeParcelable(this.data, flags);
    }

    public MineFloorServiceInfo() {
    }

    public MineFloorServiceInfo(Parcel in) {
        super(in);
        // The MineFloorDataDto class loader lets readParcelable resolve the class name written
        // with the payload.
        this.data = in.readParcelable(MineFloorDataDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<MineFloorServiceInfo> CREATOR = new Parcelable.Creator<MineFloorServiceInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineFloorServiceInfo createFromParcel( Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5948, new Class[]{Parcel.class}, MineFloorServiceInfo.class);
            if (proxyResult.isSupported) {
                return (MineFloorServiceInfo)proxyResult.result;
            }
            return new MineFloorServiceInfo(source);
        }

        @Override
        public MineFloorServiceInfo[] newArray(int size) {
            return new MineFloorServiceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
