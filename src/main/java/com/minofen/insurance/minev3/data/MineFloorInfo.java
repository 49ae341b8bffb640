/*
 * Wraps a response (ResponseBase) whose payload is a list of floor data objects, and carries it
 * through a Parcel. The base class's parcel data comes first and the floor list follows. For that
 * reason writeToParcel calls super before writing data, and the Parcel constructor calls super(in)
 * before reading it.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MineFloorInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<MineFloorDataDto> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5941, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // Each element is written by MineFloorDataDto.writeToParcel and rebuilt through its
        // CREATOR; a null list comes back as null.
        dest.writeTypedList(this.data);
    }

    public MineFloorInfo() {
    }

    public MineFloorInfo(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(MineFloorDataDto.CREATOR);
    }

    public static final Parcelable.Creator<MineFloorInfo> CREATOR = new Parcelable.Creator<MineFloorInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineFloorInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5942, new Class[]{Parcel.class}, MineFloorInfo.class);
            if (proxyResult.isSupported) {
                return (MineFloorInfo) proxyResult.result;
            }
            return new MineFloorInfo(source);
        }

        @Override
        public MineFloorInfo[] newArray(int size) {
            // Lets the platform allocate a typed array when a Parcel holds an array of this type.
            return new MineFloorInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
