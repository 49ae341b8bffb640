/*
 * Wraps the reply returned after a Bluetooth scale connection: an int code, a message, and an
 * optional BleDataDetail. Unlike the other response types, it implements Parcelable directly
 * instead of extending ResponseBase. It parcels code, msg and details in that fixed order, and the
 * Parcel constructor reads them back the same way. CREATOR builds objects through that constructor
 * unless a Robust patch claims the call first.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @class 蓝牙连接后的返回
 */
public class BleDataResponse implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written with writeInt, so it defaults to 0 and is never null.
     */
    public int code;

    public String msg; //信息

    public BleDataDetail details;

    public BleDataResponse() {
        
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing is skipped entirely when a Robust patch handles the call.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8467, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        // The nested detail goes last. A null details field is written and read back as null.
        dest.writeParcelable(this.details, flags);
    }

    public BleDataResponse(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        // Passing BleDataDetail's class loader lets the nested object be created while reading.
        this.details = in.readParcelable(BleDataDetail.class.getClassLoader());
    }

    public static final Parcelable.Creator<BleDataResponse> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BleDataResponse create(Parcel parcel) {
            Object proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 8468, new Class[]{Parcel.class}, BleDataResponse.class);
            if (((PatchProxyResult) proxy).isSupported) {
                return (BleDataResponse) ((PatchProxyResult) proxy).result;
            }
            // Reached only when no patch supplies the object.
            return new BleDataResponse(parcel);
        }

        public BleDataResponse[] createArray(int size) {
            return new BleDataResponse[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return create(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    };
}
