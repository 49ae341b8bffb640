/*
 * Carries the server's answer to the Ubi data-switch request: one result string on top of whatever
 * ResponseBase holds. UbiSwitchHelper.checkSwitch receives it from NetCaller and, from its
 * callback, decides whether to call initUbi or disableUbi. It can also travel in a Parcel, where
 * the base fields come first and result last, so the write side and the read side must keep that
 * order.
 */
package com.minofen.user.ubi;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class UbiDataSwitchInfo extends ResponseBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read by checkSwitch's callback only after a null check on the response; Parcel writes a null
     * string and reads it back as null.
     */
    public String result;


    public UbiDataSwitchInfo() {
    }

    public UbiDataSwitchInfo(Parcel in) {
        // The base class reads its own fields first, matching the super call in writeToParcel, so
        // result is read from where the base data ends.
        super(in);
        result = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        // When a registered redirect reports that it handled the call, the normal write below is
        // skipped entirely.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 19148, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * createFromParcel and newArray delegate to create and createArray; create gives a registered
     * redirect the first chance to build the object, and otherwise calls the Parcel constructor.
     */
    public static final Parcelable.Creator<UbiDataSwitchInfo> CREATOR = new Parcelable.Creator<UbiDataSwitchInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public UbiDataSwitchInfo createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public UbiDataSwitchInfo[] newArray(int size) {
            return createArray(size);
        }

        public UbiDataSwitchInfo create(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 19149, new Class[]{Parcel.class}, UbiDataSwitchInfo.class);
            if (result.isSupported) {
                return (UbiDataSwitchInfo) result.result;
            }
            return new UbiDataSwitchInfo(source);
        }

        public UbiDataSwitchInfo[] createArray(int size) {
            return new UbiDataSwitchInfo[size];
        }
    };

}
