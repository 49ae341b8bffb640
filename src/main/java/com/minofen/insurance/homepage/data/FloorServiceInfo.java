/*
 * Response type that adds a list of FloorCard entries to the ResponseBase fields and carries both
 * through a Parcel. The subclass writes after the base class and reads after the base constructor,
 * so base data comes first in the Parcel and CREATOR rebuilds instances from that layout.
 * writeToParcel and createFromParcel first hand the call to PatchProxy.
 */
package com.minofen.insurance.homepage.data;

import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.cms.FloorCard;

import java.util.ArrayList;

public class FloorServiceInfo extends ResponseBase{
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<FloorCard> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest,flags}, this,
                changeQuickRedirect, false, 4067, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // super must run first because the Parcel constructor calls super(in) before reading data;
        // swapping either order would misalign every later read.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public FloorServiceInfo() {
    }

    public FloorServiceInfo(Parcel in) {
        super(in);
        // A null list written earlier comes back as null, not as an empty list.
        this.data = in.createTypedArrayList(FloorCard.CREATOR);
    }

    public static final Creator<FloorServiceInfo> CREATOR = new Creator<FloorServiceInfo>() {

        // Passes the Creator itself to PatchProxy and otherwise delegates to the Parcel
        // constructor.
        @Override
        public FloorServiceInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 4068, new Class[]{ Parcel.class}, FloorServiceInfo.class);
            if (proxyResult.isSupported) {
                return (FloorServiceInfo) proxyResult.result;
            }
            return new FloorServiceInfo(source);
        }

        @Override
        public FloorServiceInfo[] newArray(int size) {
            return new FloorServiceInfo[size];
        }
    };
}
