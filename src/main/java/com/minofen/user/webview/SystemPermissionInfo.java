/*
 * Carries a permission request's type and callback, plus its result code and message, between
 * components as a Parcelable. writeToParcel writes the four strings in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR uses that constructor to rebuild
 * instances.
 */
package com.minofen.user.webview;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SystemPermissionInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String type;
    public String callback;
    /**
     * Defaults to "-1" only for instances made with the no-arg constructor. The Parcel constructor
     * overwrites it with whatever was written, including null.
     */
    public String returnCode = "-1";
    public String returnMsg;

    public static final Parcelable.Creator<SystemPermissionInfo> CREATOR = new Parcelable.Creator<SystemPermissionInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SystemPermissionInfo createFromParcel(Parcel src) {
            return parseParcel(src);
        }

        @Override
        public SystemPermissionInfo[] newArray(int size) {
            return newSizedArray(size);
        }

        // When the PatchProxy call reports isSupported, its result is returned in place of an
        // instance read from the parcel.
        public SystemPermissionInfo parseParcel(Parcel src) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 19949,
                    new Class[]{Parcel.class}, SystemPermissionInfo.class);
            if (result.isSupported) {
                return (SystemPermissionInfo) result.result;
            }
            return new SystemPermissionInfo(src);
        }

        public SystemPermissionInfo[] newSizedArray(int size) {
            return new SystemPermissionInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 19948,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The write order must match the read order in SystemPermissionInfo(Parcel). Adding or
        // reordering a field on only one side shifts every later value into the wrong field.
        dest.writeString(type);
        dest.writeString(callback);
        dest.writeString(returnCode);
        dest.writeString(returnMsg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SystemPermissionInfo() {
    }

    public SystemPermissionInfo(Parcel src) {
        type = src.readString();
        callback = src.readString();
        returnCode = src.readString();
        returnMsg = src.readString();
    }
}
