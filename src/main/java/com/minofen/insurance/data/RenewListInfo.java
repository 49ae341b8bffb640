/*
 * Adds a list of RenewInfo entries to a ResponseBase and carries both through a Parcel. The base
 * data is written and read first through super, then the list as a typed list built with
 * RenewInfo.CREATOR. A PatchProxy check at the top of writeToParcel and createFromParcel lets a
 * patch replace either call.
 */
package com.minofen.insurance.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class RenewListInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<RenewInfo> appRenewInfos;

    public RenewListInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 2249, new Class[]{Parcel.class, int.class}, void.class).isSupported)
            return;
        super.writeToParcel(dest, flags);
        // writeTypedList stores the size and then each entry. A null list is stored as size -1,
        // and createTypedArrayList below then returns null rather than an empty list.
        dest.writeTypedList(this.appRenewInfos);
    }

    public RenewListInfo(Parcel in) {
        super(in);
        // Each element is rebuilt by RenewInfo.CREATOR, which reads the fields in RenewInfo's own
        // order.
        this.appRenewInfos = in.createTypedArrayList(RenewInfo.CREATOR);
    }

    public static final Creator<RenewListInfo> CREATOR = new Creator<RenewListInfo>() {
        @Override
        public RenewListInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2250, new Class[]{Parcel.class}, RenewListInfo.class);
            if (proxyResult.isSupported) {
                return (RenewListInfo)proxyResult.result;
            }
            return new RenewListInfo(source);
        }

        @Override
        public RenewListInfo[] newArray(int size) {
            return new RenewListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
