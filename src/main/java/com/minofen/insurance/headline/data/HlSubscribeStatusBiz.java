/*
 * Wraps one category code and carries it through an Android Parcel as a single string. The
 * no-argument constructor leaves categoryCode null, which writeString accepts and the Parcel
 * constructor reads back as null. writeToParcel and CREATOR.createFromParcel first hand the call
 * to PatchProxy and skip their own body when it reports the call as supported.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HlSubscribeStatusBiz implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String categoryCode;

    public HlSubscribeStatusBiz(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3010, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        dest.writeString(this.categoryCode);
    }

    /**
     * Leaves categoryCode null until a caller sets the public field.
     */
    public HlSubscribeStatusBiz() {
    }

    public HlSubscribeStatusBiz(Parcel in) {
        // Reads the one string that writeToParcel wrote; adding fields means changing both sides
        // in the same order.
        this.categoryCode = in.readString();
    }

    public static final Parcelable.Creator<HlSubscribeStatusBiz> CREATOR = new Parcelable.Creator<HlSubscribeStatusBiz>() {
        @Override
        public HlSubscribeStatusBiz createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3011, new Class[]{Parcel.class}, HlSubscribeStatusBiz.class);
            if (result.isSupported) {
                return (HlSubscribeStatusBiz) result.result;
            }

            return new HlSubscribeStatusBiz(source);
        }

        @Override
        public HlSubscribeStatusBiz[] newArray(int size) {
            return new HlSubscribeStatusBiz[size];
        }
    };
}
