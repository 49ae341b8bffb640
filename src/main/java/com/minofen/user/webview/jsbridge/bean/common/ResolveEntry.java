/*
 * Pairs a success flag with a JsBridgeRequest and carries both across a Parcel. The flag travels
 * as one byte and the request as a nested Parcelable, and the Parcel constructor reads them back
 * in the same order. CREATOR uses that constructor unless PatchProxy returns a patch result.
 */
package com.minofen.user.webview.jsbridge.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ResolveEntry implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean resolveSuccess;
    public JsBridgeRequest bean;


    /**
     * The byte is 1 for true and 0 for false; writeParcelable records the request's class name so
     * the reader can find its CREATOR, and a null bean is allowed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20339, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeByte(this.resolveSuccess ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.bean, flags);
    }

    public ResolveEntry() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any nonzero byte reads as true; the JsBridgeRequest class loader is passed so readParcelable
     * can load that class.
     */
    public ResolveEntry(Parcel in) {
        this.resolveSuccess = in.readByte() != 0;
        this.bean = in.readParcelable(JsBridgeRequest.class.getClassLoader());
    }

    public static final Creator<ResolveEntry> CREATOR = new Creator<ResolveEntry>() {
        @Override
        public ResolveEntry createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 20340, new Class[]{Parcel.class}, ResolveEntry.class);
            if (proxyResult.isSupported) {
                return (ResolveEntry)proxyResult.result;
            } else {
                return new ResolveEntry(source);
            }
        }

        @Override
        public ResolveEntry[] newArray(int size) {
            return new ResolveEntry[size];
        }
    };
}
