/*
 * Request body holding a channel code, a list of category codes and a push id that can travel
 * through an Android Parcel. writeToParcel writes the three fields in declaration order and the
 * Parcel constructor reads them back in that order, so both sides must change together. CREATOR
 * rebuilds instances. Like writeToParcel, it first lets PatchProxy handle the call and returns the
 * proxy's result when the call is reported as supported.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class HlSubAllBiz implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    public String channelCode;
    public ArrayList<String> categoryCodes;
    public String jpushId;

    /**
     * Keeps the given list reference as it is, so later changes the caller makes to that list show
     * up in this object.
     */
    public HlSubAllBiz(String channelCode, ArrayList<String> categoryCodes, String jpushId) {
        this.channelCode = channelCode;
        this.categoryCodes = categoryCodes;
        this.jpushId = jpushId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3002, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        dest.writeString(this.channelCode);
        // A null list is written as a marker that createStringArrayList turns back into null, not
        // into an empty list.
        dest.writeStringList(this.categoryCodes);
        dest.writeString(this.jpushId);
    }

    public HlSubAllBiz(Parcel in) {
        this.channelCode = in.readString();
        this.categoryCodes = in.createStringArrayList();
        this.jpushId = in.readString();
    }

    public static final Parcelable.Creator<HlSubAllBiz> CREATOR = new Parcelable.Creator<HlSubAllBiz>() {
        @Override
        public HlSubAllBiz createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3003, new Class[]{Parcel.class}, HlSubAllBiz.class);
            if (result.isSupported) {
                return (HlSubAllBiz) result.result;
            }

            return new HlSubAllBiz(source);
        }

        @Override
        public HlSubAllBiz[] newArray(int size) {
            return new HlSubAllBiz[size];
        }
    };
}
