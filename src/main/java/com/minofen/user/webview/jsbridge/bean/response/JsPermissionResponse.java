/*
 * Carries two strings, result then permissionChecked, through a Parcel. writeToParcel writes them
 * in that order, and the Parcel constructor, reached through CREATOR, reads them in the same
 * order. PatchProxy may take over either path first.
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
public class JsPermissionResponse implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String result;
    public String permissionChecked;

    public JsPermissionResponse() {
    }

    public JsPermissionResponse(Parcel in) {
        // Order matters here. Both fields are strings, so swapping these reads would silently
        // exchange their values, with no error.
        result = in.readString();
        permissionChecked = in.readString();
    }

    public static final Creator<JsPermissionResponse> CREATOR = new Creator<JsPermissionResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsPermissionResponse createFromParcel(Parcel in) {
            // A supported patch result is returned in place of reading the two strings.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20376,
                    new Class[]{Parcel.class}, JsPermissionResponse.class);
            if (proxyResult.isSupported) {
                return (JsPermissionResponse) proxyResult.result;
            } else {
                return new JsPermissionResponse(in);
            }
        }

        @Override
        public JsPermissionResponse[] newArray(int size) {
            return new JsPermissionResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patched call skips both writes below.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20375,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(result);
        dest.writeString(permissionChecked);
    }
}
