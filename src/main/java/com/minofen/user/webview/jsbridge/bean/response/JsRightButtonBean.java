/*
 * Bundles four strings for passage through a Parcel: buttonIcon, buttonName, buttonListener and
 * needLogin. writeToParcel and the Parcel constructor use the same four-string order, and CREATOR
 * links reading to that constructor. Both paths defer first to PatchProxy.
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
public class JsRightButtonBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String buttonIcon;
    public String buttonName;
    public String buttonListener;
    /**
     * Held as a string rather than a boolean, so whatever text was set, null included, travels
     * through the Parcel unchanged.
     */
    public String needLogin;

    public JsRightButtonBean() {
    }

    public JsRightButtonBean(Parcel in) {
        // Reads in declaration order, matching writeToParcel. A new field must be added at the
        // same position in both methods, or every later field shifts.
        buttonIcon = in.readString();
        buttonName = in.readString();
        buttonListener = in.readString();
        needLogin = in.readString();
    }

    public static final Creator<JsRightButtonBean> CREATOR = new Creator<JsRightButtonBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsRightButtonBean createFromParcel(Parcel in) {
            // A supported patch result is returned instead of reading the four strings.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20380,
                    new Class[]{Parcel.class}, JsRightButtonBean.class);
            if (proxyResult.isSupported) {
                return (JsRightButtonBean) proxyResult.result;
            } else {
                return new JsRightButtonBean(in);
            }
        }

        @Override
        public JsRightButtonBean[] newArray(int size) {
            return new JsRightButtonBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Returns early when patched, writing none of the four strings.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20379,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(buttonIcon);
        dest.writeString(buttonName);
        dest.writeString(buttonListener);
        dest.writeString(needLogin);
    }
}
