/*
 * Parcelable wrapper around a list of HomePopupEntity, which HomePopupManager reads from its cache
 * to restore popup entities. It parcels only that list, writing it as a typed list and rebuilding
 * it with the entity's CREATOR.
 */
package com.minofen.insurance.helper.homepopup;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class PopCashInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private so HomePopupManager can read it directly; it may be null.
     */
    ArrayList<HomePopupEntity> cashPopEntityList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3441, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // writeTypedList writes the size and then each element through its own writeToParcel;
            // a null list is written as a -1 size.
            dest.writeTypedList(this.cashPopEntityList);
        }
    }

    public PopCashInfo() {
    }

    public PopCashInfo(Parcel in) {
        // Mirrors writeTypedList: a -1 size yields null, otherwise each entity is built by
        // HomePopupEntity.CREATOR.
        this.cashPopEntityList = in.createTypedArrayList(HomePopupEntity.CREATOR);
    }

    public static final Creator<PopCashInfo> CREATOR = new Creator<PopCashInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PopCashInfo createFromParcel(Parcel source) {
            // Unless a patch supplies the result, this delegates to the Parcel constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false, 3442,
                    new Class[] { Parcel.class }, PopCashInfo.class);
            if (result.isSupported) {
                return (PopCashInfo) result.result;
            }
            return new PopCashInfo(source);
        }

        @Override
        public PopCashInfo[] newArray(int size) {
            return new PopCashInfo[size];
        }
    };
}
