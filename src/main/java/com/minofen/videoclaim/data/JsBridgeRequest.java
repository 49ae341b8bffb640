/*
 * Carries a function name, a params string and a completion string through an Android Parcel so a
 * request can be passed between components. writeToParcel writes the three strings in a fixed
 * order, and the Parcel constructor reads them back in that same order. writeToParcel and
 * createFromParcel first offer the call to the PatchProxy hook, and run their own bodies only when
 * it reports no support.
 */
package com.minofen.videoclaim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class JsBridgeRequest implements Parcelable {
    /**
     * Redirect consulted by the PatchProxy checks below; when a check reports no support, the
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String functionName;
    public String params;
    public String complete;

    /**
     * The order must stay functionName, params, complete, matching the Parcel constructor;
     * swapping either side silently swaps field values.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 20776, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.functionName);
        dest.writeString(this.params);
        dest.writeString(this.complete);
    }


    public int describeContents() {
        return 0;
    }


    public JsBridgeRequest() {
    }


    /**
     * Null strings written by writeToParcel come back as null, so unset fields round-trip
     * unchanged.
     */
    public JsBridgeRequest(Parcel in) {
        this.functionName = in.readString();
        this.params = in.readString();
        this.complete = in.readString();
    }


    /**
     * The Parcel framework uses this factory to rebuild requests; a patched createFromParcel may
     * return its own instance instead of the constructor's.
     */
    public static final Creator<JsBridgeRequest> CREATOR = new Creator<JsBridgeRequest>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public JsBridgeRequest createFromParcel(Parcel source) {
            Class[] clsArr = {Parcel.class};
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 20777, clsArr, JsBridgeRequest.class);
            if (proxy.isSupported) {
                return (JsBridgeRequest) proxy.result;
            }
            return new JsBridgeRequest(source);
        }


        public JsBridgeRequest[] newArray(int size) {
            return new JsBridgeRequest[size];
        }
    };
}
