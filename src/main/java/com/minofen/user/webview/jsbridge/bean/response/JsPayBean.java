/*
 * Moves five fields through a Parcel: url, payStatus, message, payChannel and payParams. CREATOR
 * has no Parcel constructor to call; it fills a no-arg bean field by field, so the read sequence
 * lives in the Creator and must mirror writeToParcel. Both paths return a patched result first
 * when PatchProxy reports isSupported.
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
public class JsPayBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    /**
     * Primitive int, so it reads back as 0 when never set, while the unset string fields stay
     * null.
     */
    public int payStatus;
    public String message;
    public String payParams;
    public String payChannel;

    public JsPayBean() {

    }

    public static final Creator<JsPayBean> CREATOR = new Creator<JsPayBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsPayBean createFromParcel(Parcel in) {
            // When a patch reports isSupported, its object is returned and no fields are read
            // here.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20372,
                    new Class[]{Parcel.class}, JsPayBean.class);
            if (proxyResult.isSupported) {
                return (JsPayBean) proxyResult.result;
            } else {
                // Reads url, payStatus, message, payChannel, then payParams. payChannel comes
                // before payParams here, even though the fields are declared the other way round.
                JsPayBean bean = new JsPayBean();
                bean.url = in.readString();
                bean.payStatus = in.readInt();
                bean.message = in.readString();
                bean.payChannel = in.readString();
                bean.payParams = in.readString();
                return bean;
            }
        }

        @Override
        public JsPayBean[] newArray(int size) {
            // Entries start as null.
            return new JsPayBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patched write returns before any of the five fields are written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20371,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Write order is url, payStatus, message, payChannel, payParams; any reader of this Parcel must
        // consume the same types in the same order.
        dest.writeString(url);
        dest.writeInt(payStatus);
        dest.writeString(message);
        dest.writeString(payChannel);
        dest.writeString(payParams);
    }
}
