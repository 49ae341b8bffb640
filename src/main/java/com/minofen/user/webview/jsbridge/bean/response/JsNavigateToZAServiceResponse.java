/*
 * Carries one int result across a Parcel. writeToParcel writes it with writeInt, and the Parcel
 * constructor, reached through CREATOR, reads it with readInt. PatchProxy gets the first chance at
 * both paths, and its result wins when isSupported.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>
 * Description: msg 返回的data类
 */
public class JsNavigateToZAServiceResponse implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to 0 after the no-arg constructor; being a primitive, it is never null.
     */
    public int result;
    public JsNavigateToZAServiceResponse() {
    }

    public JsNavigateToZAServiceResponse(Parcel in) {
        // Must stay readInt to match the writeInt in writeToParcel; any other read type would
        // misinterpret the Parcel bytes.
        result = in.readInt();
    }

    public static final Creator<JsNavigateToZAServiceResponse> CREATOR = new Creator<JsNavigateToZAServiceResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsNavigateToZAServiceResponse createFromParcel(Parcel in) {
            // A supported patch result replaces the normal read; otherwise the Parcel constructor
            // runs.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20370,
                    new Class[]{Parcel.class}, JsNavigateToZAServiceResponse.class);
            if (proxyResult.isSupported) {
                return (JsNavigateToZAServiceResponse) proxyResult.result;
            } else {
                return new JsNavigateToZAServiceResponse(in);
            }
        }

        @Override
        public JsNavigateToZAServiceResponse[] newArray(int size) {
            return new JsNavigateToZAServiceResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patched call returns here without writing result.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20369,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(result);
    }
}
