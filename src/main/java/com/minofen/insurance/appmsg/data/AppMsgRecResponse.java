/*
 * Holds the recommendation list returned by the server and lets it travel inside an Android
 * Parcel. writeToParcel writes the ResponseBase fields and then the list. The Parcel constructor
 * reads them back in that same order, so the two must always be changed together. CREATOR routes
 * incoming parcels to that constructor.
 */
package com.minofen.insurance.appmsg.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class AppMsgRecResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Recommendation entries. This stays null on an instance built with the no-argument
     * constructor until something assigns it.
     */
    public ArrayList<RecItem> data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch registered in changeQuickRedirect reports isSupported, the patched code has
        // already handled the call and this body is skipped. The same guard recurs in other
        // methods below.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2077, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

    public AppMsgRecResponse() {
    }

    public AppMsgRecResponse(Parcel in) {
        super(in);
        this.data = new ArrayList<>();
        // Reading into a fresh list means a list written as null comes back empty, so data is
        // non-null after unparceling.
        in.readList(data, RecItem.class.getClassLoader());
    }


    public static final Parcelable.Creator<AppMsgRecResponse> CREATOR = new Parcelable.Creator<AppMsgRecResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public AppMsgRecResponse createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2078, new Class[]{Parcel.class}, AppMsgRecResponse.class);
            if (proxyResult.isSupported) {
                return (AppMsgRecResponse) proxyResult.result;
            }
            return new AppMsgRecResponse(source);
        }

        @Override
        public AppMsgRecResponse[] newArray(int size) {
            return new AppMsgRecResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Not Parcelable, so writeList stores each entry through Java serialization.
     */
    public class RecItem implements Serializable {
        public String id;
        public String title;
        public String description;
        public String isNeedLogin;
        public String gotoUrl;
        public String markIcon;
        public String btntext;
    }
}
