/*
 * Wraps one loginType string so it can pass through a Parcel. writeToParcel writes the string, and
 * the Parcel constructor, reached through CREATOR, reads it back. Both steps first let PatchProxy
 * supply a patched result.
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
public class JsJumpThirdLoginBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null after the no-arg constructor; writeString and readString carry null through a round
     * trip.
     */
    public String loginType;

    public JsJumpThirdLoginBean() {
    }

    public JsJumpThirdLoginBean(Parcel in) {
        loginType = in.readString();
    }

    public static final Creator<JsJumpThirdLoginBean> CREATOR = new Creator<JsJumpThirdLoginBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsJumpThirdLoginBean createFromParcel(Parcel in) {
            // Returns the patch result when isSupported; otherwise reads loginType from the
            // Parcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20366,
                    new Class[]{Parcel.class}, JsJumpThirdLoginBean.class);
            if (proxyResult.isSupported) {
                return (JsJumpThirdLoginBean) proxyResult.result;
            } else {
                return new JsJumpThirdLoginBean(in);
            }
        }

        @Override
        public JsJumpThirdLoginBean[] newArray(int size) {
            // The array starts filled with nulls for the caller to populate.
            return new JsJumpThirdLoginBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Early return when patched, so loginType is not written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20365,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(loginType);
    }
}
