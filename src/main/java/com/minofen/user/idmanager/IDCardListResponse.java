/*
 * A list response holding count, limit and a list of IDCardDTO items on top of the base response
 * fields, and able to travel in a Parcel. writeToParcel and the Parcel constructor must keep the
 * same order: base fields, count, limit, then the typed list.
 */
package com.minofen.user.idmanager;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class IDCardListResponse extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rebuilds instances through the Parcel constructor unless a patch supplies the object.
     */
    public static final Parcelable.Creator<IDCardListResponse> CREATOR = new Parcelable.Creator<IDCardListResponse>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public IDCardListResponse createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 18091, new Class[]{Parcel.class}, IDCardListResponse.class);
            return proxy.isSupported ? (IDCardListResponse) proxy.result : new IDCardListResponse(parcel);
        }

        @Override
        public IDCardListResponse[] newArray(int i) {
            return new IDCardListResponse[i];
        }
    };
    public int count;
    public int limit;
    /**
     * Card entries; a null list is written by writeTypedList as a marker that createTypedArrayList
     * reads back as null.
     */
    public List<IDCardDTO> obj;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // When the patch guard handles the call, nothing is written here, including the base
        // fields.
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 18090, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            super.writeToParcel(parcel, i);
            parcel.writeInt(this.count);
            parcel.writeInt(this.limit);
            parcel.writeTypedList(this.obj);
        }
    }

    /**
     * Leaves the counts at zero and the list null for code that fills the fields directly.
     */
    public IDCardListResponse() {
    }

    public IDCardListResponse(Parcel parcel) {
        super(parcel);
        this.count = parcel.readInt();
        this.limit = parcel.readInt();
        this.obj = parcel.createTypedArrayList(IDCardDTO.CREATOR);
    }
}
