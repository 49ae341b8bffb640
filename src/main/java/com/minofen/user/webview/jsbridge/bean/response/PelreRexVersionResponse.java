/*
 * Carries one version string across a Parcel; writeToParcel writes the string and the Parcel
 * constructor reads it back from the same position.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PelreRexVersionResponse implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null: Parcel.writeString and readString carry null through, so a null version comes
     * back as null.
     */
    String version;

    public PelreRexVersionResponse(String version) {
        this.version = version;
    }

    public PelreRexVersionResponse(Parcel in) {
        version = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a Robust patch handles this call it returns early, and the version is not written
        // by this body.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 20420, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(version);
    }

    public static final Creator<PelreRexVersionResponse> CREATOR = new Creator<PelreRexVersionResponse>() {
         public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PelreRexVersionResponse createFromParcel(Parcel in) {
            // Patched instance first; otherwise rebuilt by reading the one string.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20421, new Class[]{Parcel.class}, PelreRexVersionResponse.class);
            if (result.isSupported) {
                return (PelreRexVersionResponse) result.result;
            }
            return new PelreRexVersionResponse(in);
        }

        @Override
        public PelreRexVersionResponse[] newArray(int size) {
            return new PelreRexVersionResponse[size];
        }
    };
}
