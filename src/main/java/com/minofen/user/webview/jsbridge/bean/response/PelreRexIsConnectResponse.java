/*
 * Reports whether a connection is up as a single boolean that can cross a Parcel; writeToParcel
 * stores it as one byte and the Parcel constructor reads that byte back.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PelreRexIsConnectResponse implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean connect;

    public PelreRexIsConnectResponse(boolean connect) {
        this.connect = connect;
    }

    public PelreRexIsConnectResponse(Parcel in) {
        // Any nonzero byte reads as true, and this read must stay in step with the single write in
        // writeToParcel.
        connect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Robust patch that handles this call returns early, and then nothing is written by this
        // body.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 20418, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeByte((byte) (connect ? 1 : 0));
    }

    public static final Creator<PelreRexIsConnectResponse> CREATOR = new Creator<PelreRexIsConnectResponse>() {
         public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PelreRexIsConnectResponse createFromParcel(Parcel in) {
            // Patched result first; otherwise the Parcel constructor decodes the byte.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20419, new Class[]{Parcel.class}, PelreRexIsConnectResponse.class);
            if (result.isSupported) {
                return (PelreRexIsConnectResponse) result.result;
            }
            return new PelreRexIsConnectResponse(in);
        }

        @Override
        public PelreRexIsConnectResponse[] newArray(int size) {
            return new PelreRexIsConnectResponse[size];
        }
    };
}
