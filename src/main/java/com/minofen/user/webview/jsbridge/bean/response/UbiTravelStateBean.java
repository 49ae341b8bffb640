/*
 * Moves two public strings, switchFunction and state, through a Parcel; writeToParcel writes
 * switchFunction then state, and the Parcel constructor reads them in that order.
 */
package com.minofen.user.webview.jsbridge.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UbiTravelStateBean implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    public String switchFunction;
    public String state;
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a Robust patch handles the call, it returns here and neither string is written.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 20426, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: swapping these two writes without swapping the reads would put each value
        // into the other field.
        dest.writeString(switchFunction);
        dest.writeString(state);
    }

    /**
     * Both fields start null.
     */
    public UbiTravelStateBean() {
    }

    public UbiTravelStateBean(Parcel in) {
        switchFunction = in.readString();
        state = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UbiTravelStateBean> CREATOR = new Creator<UbiTravelStateBean>() {
         public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public UbiTravelStateBean createFromParcel(Parcel in) {
            // Patched instance first; otherwise rebuilt from the two strings.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 20427, new Class[]{Parcel.class}, UbiTravelStateBean.class);
            if (result.isSupported) {
                return (UbiTravelStateBean) result.result;
            }
            return new UbiTravelStateBean(in);
        }

        @Override
        public UbiTravelStateBean[] newArray(int size) {
            return new UbiTravelStateBean[size];
        }
    };
}
