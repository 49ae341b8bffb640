/*
 * Carries the list of WsSuspensionItem entries returned in a response and lets the whole reply
 * pass through a Parcel. The ResponseBase part is written and read before the list, and both sides
 * must keep that order. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.ArrayList;

public class WsSuspensionResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<WsSuspensionItem> data;

    public static final Parcelable.Creator<WsSuspensionResponse> CREATOR = new Parcelable.Creator<WsSuspensionResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WsSuspensionResponse createFromParcel(Parcel source) {
            // A supported PatchProxy result is returned as the new instance; otherwise the Parcel
            // constructor runs.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8506,
                    new Class[]{Parcel.class}, WsSuspensionResponse.class);
            if (result.isSupported) {
                return (WsSuspensionResponse) result.result;
            }
            return new WsSuspensionResponse(source);
        }

        @Override
        public WsSuspensionResponse[] newArray(int size) {
            return new WsSuspensionResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this,
            changeQuickRedirect, false, 8505,
            new Class[] {Parcel.class, Integer.TYPE},
            Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // Each list element is written as a generic value, so every WsSuspensionItem is serialized
        // whole, with all of its string fields.
        dest.writeList(this.data);
    }

    public WsSuspensionResponse() {
    }

    public WsSuspensionResponse(Parcel in) {
        super(in);
        // A new list is needed because readList only adds to the list it is passed; an empty or
        // null list on the writing side gives an empty list here.
        this.data = new ArrayList<WsSuspensionItem>();
        in.readList(this.data, WsSuspensionItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public class WsSuspensionItem implements Serializable {
        public String materialId;
        public String materialDesc;
        public String materialName;
        public String imageUrl;
        public String mainTitle;
        public String subTitle;
        public String button;
        public String gotoUrl;
        public String isNeedLogin;

    }

}
