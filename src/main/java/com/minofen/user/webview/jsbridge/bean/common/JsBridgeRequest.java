/*
 * Holds three strings, functionName, params and complete, and carries them across a Parcel.
 * CREATOR rebuilds instances through the Parcel constructor unless PatchProxy returns a patch
 * result. ResolveEntry nests an instance of this class inside its own Parcel, so a change here
 * also changes that format.
 */
package com.minofen.user.webview.jsbridge.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class JsBridgeRequest implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String functionName;
    public String params;
    public String complete;

    public JsBridgeRequest() {
    }

    /**
     * Reads functionName, params, complete, matching the write order in writeToParcel; a change to
     * one order needs the same change to the other.
     */
    public JsBridgeRequest(Parcel in) {
        this.functionName = in.readString();
        this.params = in.readString();
        this.complete = in.readString();
    }

    public static final Creator<JsBridgeRequest> CREATOR = new Creator<JsBridgeRequest>() {
        @Override
        public JsBridgeRequest createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 20338, new Class[]{Parcel.class}, JsBridgeRequest.class);
            if (proxyResult.isSupported) {
                return (JsBridgeRequest)proxyResult.result;
            } else {
                return new JsBridgeRequest(source);
            }
        }

        @Override
        public JsBridgeRequest[] newArray(int size) {
            return new JsBridgeRequest[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are allowed and come back as null through readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20337, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.functionName);
        dest.writeString(this.params);
        dest.writeString(this.complete);
    }
}
