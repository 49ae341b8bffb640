/*
 * Carries one shareType string through a Parcel. writeToParcel writes it, and the Parcel
 * constructor reads it back via CREATOR. Both paths first let PatchProxy return a patched result
 * when isSupported.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>
 * Description: 分享点击事件 返回类型
 *
 */
public class JsShowClickBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null after the no-arg constructor; a null value round-trips through the Parcel as null.
     */
    public String shareType; // 分享方式

    public JsShowClickBean() {
    }

    public JsShowClickBean(Parcel in) {
        shareType = in.readString();
    }

    public static final Creator<JsShowClickBean> CREATOR = new Creator<JsShowClickBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsShowClickBean createFromParcel(Parcel in) {
            // Returns the patched object when isSupported; otherwise reads shareType from the
            // Parcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20388,
                    new Class[]{Parcel.class}, JsShowClickBean.class);
            if (proxyResult.isSupported) {
                return (JsShowClickBean) proxyResult.result;
            } else {
                return new JsShowClickBean(in);
            }
        }

        @Override
        public JsShowClickBean[] newArray(int size) {
            // Entries start as null until filled.
            return new JsShowClickBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patched call returns before shareType is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20387,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(shareType);
    }
}
