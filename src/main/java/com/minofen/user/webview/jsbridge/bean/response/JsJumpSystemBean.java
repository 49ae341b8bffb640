/*
 * Holds a page string and a pageParams string, written to and read from a Parcel in that order.
 * CREATOR defers to a PatchProxy patch when one reports isSupported and otherwise calls the Parcel
 * constructor. writeToParcel returns early in the same case.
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
public class JsJumpSystemBean implements Parcelable {
    /**
     * Patch hook consulted by writeToParcel; the anonymous Creator keeps its own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null unless read from a Parcel or set directly. The only constructor takes a Parcel.
     */
    public String page;
    public String pageParams;

    /**
     * Reads page then pageParams, matching the strings writeToParcel writes; the two must change
     * together or later reads shift.
     */
    public JsJumpSystemBean(Parcel in) {
        page = in.readString();
        pageParams = in.readString();
    }

    public static final Creator<JsJumpSystemBean> CREATOR = new Creator<JsJumpSystemBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsJumpSystemBean createFromParcel(Parcel in) {
            // Returns the patched object when isSupported; otherwise falls through to the Parcel
            // constructor.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20364,
                    new Class[]{Parcel.class}, JsJumpSystemBean.class);
            if (proxyResult.isSupported) {
                return (JsJumpSystemBean) proxyResult.result;
            } else {
                return new JsJumpSystemBean(in);
            }
        }

        @Override
        public JsJumpSystemBean[] newArray(int size) {
            return new JsJumpSystemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch takes this call, both writes below are skipped.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20363,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(page);
        dest.writeString(pageParams);
    }
}
