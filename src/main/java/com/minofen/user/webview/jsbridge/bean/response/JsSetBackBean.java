/*
 * Wraps a single listener string for passage through a Parcel. The only constructor reads it from
 * a Parcel, and CREATOR calls that constructor unless a PatchProxy patch returns the object first.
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
public class JsSetBackBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by the Parcel constructor or by direct assignment; it may be null after reading.
     */
    public String listener;

    public JsSetBackBean(Parcel in) {
        listener = in.readString();
    }

    public static final Creator<JsSetBackBean> CREATOR = new Creator<JsSetBackBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsSetBackBean createFromParcel(Parcel in) {
            // A supported patch result replaces the normal construction from the Parcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20386,
                    new Class[]{Parcel.class}, JsSetBackBean.class);
            if (proxyResult.isSupported) {
                return (JsSetBackBean) proxyResult.result;
            } else {
                return new JsSetBackBean(in);
            }
        }

        @Override
        public JsSetBackBean[] newArray(int size) {
            return new JsSetBackBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Returns before writing listener when a patch handles the call.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20385,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(listener);
    }
}
