/*
 * Carries a result code and message, extending ResponseBase, and moves them through an Android
 * Parcel. writeToParcel writes resultCode then resultMsg, and the constructor reads them back in
 * that same order; CREATOR reaches the constructor through parseCarNumberInfo. Each of these steps
 * is routed through PatchProxy first, so a Robust patch can replace the body at run time.
 */
package com.minofen.policy.tiger.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class CarNumberInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String resultCode;
    public String resultMsg;

    /**
     * Only these two strings are read here, matching exactly what writeToParcel writes; a null
     * string that was written comes back as null.
     */
    public CarNumberInfo(Parcel in) {
        resultCode = in.readString();
        resultMsg = in.readString();
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, this.changeQuickRedirect, false, 14168, new Class[]{Parcel
                .class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(resultCode);
            dest.writeString(resultMsg);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CarNumberInfo> CREATOR = new Parcelable.Creator<CarNumberInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CarNumberInfo createFromParcel(Parcel in) {
            return parseCarNumberInfo(in);
        }

        @Override
        public CarNumberInfo[] newArray(int size) {
            return newCarNumberInfoArray(size);
        }

        public CarNumberInfo parseCarNumberInfo(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 14169, new Class[]{Parcel.class}, CarNumberInfo.class);
            // Falls back to the Parcel constructor unless a patch supplied the instance in
            // proxy.result.
            return proxy.isSupported ? (CarNumberInfo) proxy.result : new CarNumberInfo(in);
        }

        // Parcel uses this to size arrays, and every slot starts as null.
        public CarNumberInfo[] newCarNumberInfoArray(int size) {
            return new CarNumberInfo[size];
        }
    };
}
