/*
 * Holds a channel code, one category code, a push id and a subscribe flag, and moves them through
 * an Android Parcel. writeToParcel writes the three strings and then the flag, and the Parcel
 * constructor reads them in exactly that order, so any new field must be added at the same
 * position on both sides. CREATOR rebuilds instances after first offering the call to PatchProxy.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HlSubSingleBiz implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    public String channelCode;
    public String categoryCode;
    public String jpushId;
    public boolean subscribe;

    public HlSubSingleBiz(String channelCode, String categoryCode, String jpushId, boolean subscribe) {
        this.channelCode = channelCode;
        this.categoryCode = categoryCode;
        this.jpushId = jpushId;
        this.subscribe = subscribe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3006, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        dest.writeString(this.channelCode);
        dest.writeString(this.categoryCode);
        dest.writeString(this.jpushId);
        // The flag is written as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.subscribe ? (byte) 1 : (byte) 0);
    }

    public HlSubSingleBiz(Parcel in) {
        this.channelCode = in.readString();
        this.categoryCode = in.readString();
        this.jpushId = in.readString();
        // Any nonzero byte counts as true, so a written 1 reads back as true and a 0 as false. The
        // byte is read last because it was written last.
        this.subscribe = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HlSubSingleBiz> CREATOR = new Parcelable.Creator<HlSubSingleBiz>() {
        @Override
        public HlSubSingleBiz createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3007, new Class[]{Parcel.class}, HlSubSingleBiz.class);
            if (result.isSupported) {
                return (HlSubSingleBiz) result.result;
            }

            return new HlSubSingleBiz(source);
        }

        @Override
        public HlSubSingleBiz[] newArray(int size) {
            return new HlSubSingleBiz[size];
        }
    };
}
