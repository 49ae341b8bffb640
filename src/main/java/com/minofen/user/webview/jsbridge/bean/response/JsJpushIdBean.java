/*
 * Carries a single jpushId string through a Parcel. writeToParcel writes it, and CREATOR rebuilds
 * the bean through the Parcel constructor, which reads it back. Both paths first offer the call to
 * PatchProxy and run their own body only when no patch reports isSupported.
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
public class JsJpushIdBean implements Parcelable {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; the Creator below has its
     * own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The empty-string default holds only for the no-arg constructor. The Parcel and String
     * constructors overwrite it, so null can still appear.
     */
    public String jpushId = "";

    public JsJpushIdBean() {
    }

    public JsJpushIdBean(Parcel in) {
        jpushId = in.readString();
    }

    /**
     * Stores the string as given, null included.
     */
    public JsJpushIdBean(String data) {
        this.jpushId = data;
    }

    public static final Creator<JsJpushIdBean> CREATOR = new Creator<JsJpushIdBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsJpushIdBean createFromParcel(Parcel in) {
            // A supported patch result is cast and returned as is; otherwise the Parcel
            // constructor reads jpushId.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20362,
                    new Class[]{Parcel.class}, JsJpushIdBean.class);
            if (proxyResult.isSupported) {
                return (JsJpushIdBean) proxyResult.result;
            } else {
                return new JsJpushIdBean(in);
            }
        }

        @Override
        public JsJpushIdBean[] newArray(int size) {
            return new JsJpushIdBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles this call, the method returns before jpushId is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20361,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(jpushId);
    }
}
