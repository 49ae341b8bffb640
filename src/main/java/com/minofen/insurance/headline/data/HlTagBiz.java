/*
 * Wraps one directory code and carries it through an Android Parcel as a single string, written by
 * writeToParcel and read back by the Parcel constructor. CREATOR rebuilds instances from a Parcel
 * and, like writeToParcel, first lets PatchProxy handle the call.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HlTagBiz implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String directoryCode;

    public HlTagBiz(String directoryCode) {
        this.directoryCode = directoryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3012, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        dest.writeString(this.directoryCode);
    }

    /**
     * Leaves directoryCode null. writeString accepts null, and the Parcel constructor then reads
     * null back.
     */
    public HlTagBiz() {
    }

    public HlTagBiz(Parcel in) {
        this.directoryCode = in.readString();
    }

    public static final Parcelable.Creator<HlTagBiz> CREATOR = new Parcelable.Creator<HlTagBiz>() {
        @Override
        public HlTagBiz createFromParcel(Parcel source) {
            // If the proxy reports the call as supported, its result is cast and returned, and
            // this method leaves the Parcel unread.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3013, new Class[]{Parcel.class}, HlTagBiz.class);
            if (result.isSupported) {
                return (HlTagBiz) result.result;
            }

            return new HlTagBiz(source);
        }

        @Override
        public HlTagBiz[] newArray(int size) {
            return new HlTagBiz[size];
        }
    };
}
