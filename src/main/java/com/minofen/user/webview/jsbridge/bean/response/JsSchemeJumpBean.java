/*
 * Moves a url string and a needLogin string through a Parcel, written and read in that order.
 * CREATOR calls the Parcel constructor unless PatchProxy returns a supported patch result.
 * writeToParcel likewise returns early when patched.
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
public class JsSchemeJumpBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String url;
    /**
     * A string, not a boolean; its text is carried as is and may be null.
     */
    public String needLogin;

    public JsSchemeJumpBean() {
    }

    public JsSchemeJumpBean(Parcel in) {
        url = in.readString();
        // Must follow the url read to match the write order; reversing them would swap the two
        // values.
        needLogin = in.readString();
    }

    public static final Creator<JsSchemeJumpBean> CREATOR = new Creator<JsSchemeJumpBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsSchemeJumpBean createFromParcel(Parcel in) {
            // Returns the patch result when isSupported; otherwise reads both strings.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20384,
                    new Class[]{Parcel.class}, JsSchemeJumpBean.class);
            if (proxyResult.isSupported) {
                return (JsSchemeJumpBean) proxyResult.result;
            } else {
                return new JsSchemeJumpBean(in);
            }
        }

        @Override
        public JsSchemeJumpBean[] newArray(int size) {
            return new JsSchemeJumpBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When patched, neither url nor needLogin is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20383,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(url);
        dest.writeString(needLogin);
    }
}
