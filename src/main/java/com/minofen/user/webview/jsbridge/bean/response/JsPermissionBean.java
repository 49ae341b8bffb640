/*
 * Wraps one permission string for passage through a Parcel. The only constructor takes a Parcel,
 * so plain construction needs one. CREATOR calls that constructor unless a PatchProxy patch
 * supplies the object first.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>
 * Description: 返回类型
 */
public class JsPermissionBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String permission;

    /**
     * Reads the single string writeToParcel writes; a null value survives the round trip as null.
     */
    public JsPermissionBean(Parcel in) {
        permission = in.readString();
    }

    public static final Creator<JsPermissionBean> CREATOR = new Creator<JsPermissionBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsPermissionBean createFromParcel(Parcel in) {
            // Returns the cast patch result when isSupported; otherwise reads from the Parcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20374,
                    new Class[]{Parcel.class}, JsPermissionBean.class);
            if (proxyResult.isSupported) {
                return (JsPermissionBean) proxyResult.result;
            } else {
                return new JsPermissionBean(in);
            }
        }

        @Override
        public JsPermissionBean[] newArray(int size) {
            return new JsPermissionBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When patched, the method returns before permission is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20373,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(permission);
    }
}
