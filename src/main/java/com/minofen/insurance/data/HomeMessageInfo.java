/*
 * Carries a home-screen message response through Android Parcels by writing its own fields after
 * those of ResponseBase and rebuilding it in the same order through CREATOR. Each parcel method
 * first asks the Robust PatchProxy whether a loaded patch handles the call. If it does, the method
 * returns the patch's result instead of running its body.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class HomeMessageInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * isCacheData and readIn are never written or read by the parcel methods, so an unparcelled
     * copy always has both set to false.
     */
    public boolean isCacheData;
    public String accountId;
    public String phoneNo;
    public ArrayList<HomeMessageBean> messageList;
    public String messageCount;
    public boolean readIn;

    public HomeMessageInfo() {
        super();
    }

    /**
     * Reads must follow the writeToParcel order exactly: base fields, accountId, phoneNo,
     * messageCount, then the typed list. A null list written by writeTypedList comes back as null.
     */
    public HomeMessageInfo(Parcel in) {
        super(in);
        accountId = in.readString();
        phoneNo = in.readString();
        messageCount = in.readString();
        messageList = in.createTypedArrayList(HomeMessageBean.CREATOR);
    }

    public static final Parcelable.Creator<HomeMessageInfo> CREATOR = new Parcelable.Creator<HomeMessageInfo>() {
        @Override
        public HomeMessageInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2183, new Class[]{Parcel.class}, HomeMessageInfo.class);
            if (result.isSupported) {
                return (HomeMessageInfo) result.result;
            }
            return new HomeMessageInfo(in);
        }

        @Override
        public HomeMessageInfo[] newArray(int size) {
            return new HomeMessageInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2182, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(accountId);
        dest.writeString(phoneNo);
        dest.writeString(messageCount);
        dest.writeTypedList(messageList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
