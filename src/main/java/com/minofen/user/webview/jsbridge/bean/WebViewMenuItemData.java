/*
 * Holds four strings, title, url, clickEvent and needLogin, and carries them across a Parcel.
 * needLogin is text rather than a boolean, so callers compare its string value. The Parcel
 * constructor reads the fields in the order writeToParcel writes them, and CREATOR calls that
 * constructor unless a PatchProxy patch answers first.
 */
package com.minofen.user.webview.jsbridge.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebViewMenuItemData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String url;
    public String clickEvent;
    public String needLogin;

    /**
     * Writes the four strings in declaration order; any of them may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20335, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.clickEvent);
        dest.writeString(this.needLogin);
    }

    public WebViewMenuItemData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order; adding a field means adding it at the same position in both
     * methods.
     */
    public WebViewMenuItemData(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.clickEvent = in.readString();
        this.needLogin = in.readString();
    }

    public static final Creator<WebViewMenuItemData> CREATOR = new Creator<WebViewMenuItemData>() {
        @Override
        public WebViewMenuItemData createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 20336, new Class[]{Parcel.class}, WebViewMenuItemData.class);
            if (proxyResult.isSupported) {
                return (WebViewMenuItemData)proxyResult.result;
            } else {
                return new WebViewMenuItemData(source);
            }
        }

        @Override
        public WebViewMenuItemData[] newArray(int size) {
            return new WebViewMenuItemData[size];
        }
    };
}
