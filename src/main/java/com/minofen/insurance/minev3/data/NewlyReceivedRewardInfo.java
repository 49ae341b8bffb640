/*
 * Carries a page of reward entries as a Parcelable response: size, start, total, the
 * MineRewardBean list and an isComplete string, on top of the ResponseBase fields. CREATOR
 * rebuilds an instance through the Parcel constructor. That constructor reads the ResponseBase
 * part first, then these fields in exactly the order writeToParcel writes them. Both parseParcel
 * and writeToParcel first offer the call to PatchProxy with a per-method id; when its result
 * reports isSupported, that result is used and the normal body is skipped.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.mine.data.MineRewardBean;

import java.util.ArrayList;

public class NewlyReceivedRewardInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Parcelable.Creator<NewlyReceivedRewardInfo> CREATOR = new Parcelable.Creator<NewlyReceivedRewardInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public NewlyReceivedRewardInfo createFromParcel(Parcel source) {
            return parseParcel(source);
        }
        @Override
        public NewlyReceivedRewardInfo[] newArray(int size) {
            return createArray(size);
        }
        public NewlyReceivedRewardInfo parseParcel(Parcel source) {
            // Unless PatchProxy supplies the object, the instance comes from the Parcel
            // constructor below.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5978, new Class[]{Parcel.class}, NewlyReceivedRewardInfo.class);
            return proxyResult.isSupported ? (NewlyReceivedRewardInfo)proxyResult.result : new NewlyReceivedRewardInfo(source);
        }
        public NewlyReceivedRewardInfo[] createArray(int size) {
            return new NewlyReceivedRewardInfo[size];
        }
    };
    public int size;
    public int start;
    public int total;
    public ArrayList<MineRewardBean> obj;
    public String isComplete;

    public NewlyReceivedRewardInfo()
    {
    }

    /**
     * Reads must mirror writeToParcel field for field; reading one field out of place shifts every
     * value after it.
     */
    public NewlyReceivedRewardInfo(Parcel parcel)
    {
        super(parcel);
        size = parcel.readInt();
        start = parcel.readInt();
        total = parcel.readInt();
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        obj = parcel.createTypedArrayList(MineRewardBean.CREATOR);
        isComplete = parcel.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // When PatchProxy handles the write, nothing of this object, including the superclass
        // part, is written here.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 5977, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported)
        {
            return;
        } else
        {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(size);
            parcel.writeInt(start);
            parcel.writeInt(total);
            parcel.writeTypedList(obj);
            parcel.writeString(isComplete);
            return;
        }
    }
}
