/*
 * Carries a callback string and two string lists, appId and returnCode, across a Parcel.
 * writeToParcel and the Parcel constructor use the same three-field order, and CREATOR rebuilds
 * instances through that constructor unless PatchProxy supplies a patch result.
 */
package com.minofen.user.webview.jsbridge.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class QueryAppInstallInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String callback;

    public ArrayList<String> appId;

    public ArrayList<String> returnCode;

    /**
     * Writes callback, then both lists; a null list is written as null and createStringArrayList
     * returns null for it, so nullness survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20333, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.callback);
        dest.writeStringList(this.appId);
        dest.writeStringList(this.returnCode);
    }
    public QueryAppInstallInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in the order writeToParcel writes: callback, appId, returnCode.
     */
    public QueryAppInstallInfo(Parcel in) {
        this.callback = in.readString();
        this.appId = in.createStringArrayList();
        this.returnCode = in.createStringArrayList();
    }

    public static final Parcelable.Creator<QueryAppInstallInfo> CREATOR = new Parcelable.Creator<QueryAppInstallInfo>() {
        @Override
        public QueryAppInstallInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 20334, new Class[]{Parcel.class}, QueryAppInstallInfo.class);
            if (proxyResult.isSupported) {
                return (QueryAppInstallInfo)proxyResult.result;
            } else {
                return new QueryAppInstallInfo(source);
            }
        }

        @Override
        public QueryAppInstallInfo[] newArray(int size) {
            return new QueryAppInstallInfo[size];
        }
    };
}
