/*
 * Parcelable response holding two integer amounts, totalAmount and balance, on top of the
 * ResponseBase fields. CREATOR turns a Parcel back into an instance through the Parcel
 * constructor, and writeToParcel writes the same fields in the same order. Both paths yield to
 * PatchProxy when its result reports isSupported.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class RedWXPacketInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Parcelable.Creator<RedWXPacketInfo> CREATOR = new Parcelable.Creator<RedWXPacketInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public RedWXPacketInfo createFromParcel(Parcel source) {
            return parseParcel(source);
        }
        @Override
        public RedWXPacketInfo[] newArray(int size) {
            return createArray(size);
        }
        public RedWXPacketInfo parseParcel(Parcel source) {
            // Unless PatchProxy supplies the object, the instance comes from the Parcel
            // constructor.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5980, new Class[]{Parcel.class}, RedWXPacketInfo.class);
            return proxyResult.isSupported ? (RedWXPacketInfo)proxyResult.result : new RedWXPacketInfo(source);
        }
        public RedWXPacketInfo[] createArray(int size) {
            return new RedWXPacketInfo[size];
        }
    };
    public int totalAmount;
    public int balance;

    public RedWXPacketInfo() {
    }

    /**
     * The superclass state is read first because writeToParcel writes it first, and totalAmount
     * then balance must keep this order on both sides.
     */
    public RedWXPacketInfo(Parcel parcel)
    {
        super(parcel);
        totalAmount = parcel.readInt();
        balance = parcel.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // When PatchProxy handles the write, this method adds nothing to the parcel.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 5979, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported)
        {
            return;
        } else
        {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(totalAmount);
            parcel.writeInt(balance);
            return;
        }
    }
}
