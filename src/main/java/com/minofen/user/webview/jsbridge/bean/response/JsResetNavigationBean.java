/*
 * Holds a list of strings, resetArray, and moves it through a Parcel with writeStringList and
 * createStringArrayList. CREATOR builds the bean through the Parcel constructor unless a
 * PatchProxy patch supplies it. writeToParcel returns early when a patch handles it.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * <p>
 * Description: 返回类型
 */
public class JsResetNavigationBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null unless set. A null list is written as length -1 and read back as null; an empty list
     * comes back as a new empty ArrayList.
     */
    public ArrayList<String> resetArray;

    public JsResetNavigationBean() {
    }

    public JsResetNavigationBean(Parcel in) {
        // Allocates a new ArrayList, so the rebuilt bean does not share the writer's list
        // instance.
        resetArray = in.createStringArrayList();
    }

    public static final Creator<JsResetNavigationBean> CREATOR = new Creator<JsResetNavigationBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsResetNavigationBean createFromParcel(Parcel in) {
            // Returns the patch result when isSupported; otherwise reads the list.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20378,
                    new Class[]{Parcel.class}, JsResetNavigationBean.class);
            if (proxyResult.isSupported) {
                return (JsResetNavigationBean) proxyResult.result;
            } else {
                return new JsResetNavigationBean(in);
            }
        }

        @Override
        public JsResetNavigationBean[] newArray(int size) {
            return new JsResetNavigationBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When patched, the list is not written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20377,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeStringList(resetArray);
    }
}
