/*
 * Carries a message count and two lists of SubscribeMsgData through an Android Parcel, and is
 * itself written inside ServiceAccountResponse. A Parcel stores no field names, so writeToParcel
 * and the Parcel constructor must use the same order: the int first, then the two typed lists. The
 * CREATOR reaches the Parcel constructor through create, which first lets PatchProxy supply a
 * result of its own.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * 服务号list列表数据
 *
 */
public class ServiceAccountListData implements Parcelable {

    /**
     * Static hook that writeToParcel passes to PatchProxy; the creator below declares its own
     * separate hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int messageCount;
    /**
     * May be null after reading, because writeTypedList records a null list and
     * createTypedArrayList returns null for it rather than an empty list, so readers must check
     * for null.
     */
    public ArrayList<SubscribeMsgData> noSubList;
    public ArrayList<SubscribeMsgData> subList;

    public static final Parcelable.Creator<ServiceAccountListData> CREATOR = new Parcelable.Creator<ServiceAccountListData>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ServiceAccountListData createFromParcel(Parcel source) {
            return create(source);
        }

        @Override
        public ServiceAccountListData[] newArray(int size) {
            return createArray(size);
        }

        public ServiceAccountListData create(Parcel source) {
            // When PatchProxy reports the call as supported, its result is returned as it is and
            // this method reads no Parcel data.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2301, new Class[]{Parcel.class}, ServiceAccountListData.class);
            if (proxyResult.isSupported) {
                return (ServiceAccountListData) proxyResult.result;
            }
            return new ServiceAccountListData(source);
        }

        public ServiceAccountListData[] createArray(int size) {
            return new ServiceAccountListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2300, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(messageCount);
        dest.writeTypedList(noSubList);
        dest.writeTypedList(subList);
    }

    public ServiceAccountListData() {
    }

    public ServiceAccountListData(Parcel in) {
        messageCount = in.readInt();
        noSubList = in.createTypedArrayList(SubscribeMsgData.CREATOR);
        subList = in.createTypedArrayList(SubscribeMsgData.CREATOR);
    }
}
