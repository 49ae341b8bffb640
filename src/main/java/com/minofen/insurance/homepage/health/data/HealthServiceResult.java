/*
 * One health channel: its name, code, order, material id, a list of HealthServiceInfo entries, and
 * optional "more" and group-buy objects, all able to cross a Parcel. writeToParcel and the Parcel
 * constructor share a fixed field order that differs from the declaration order, with materialId
 * last. The services list is written as a typed list and rebuilt through
 * HealthServiceInfo.CREATOR, so each entry follows that class's own field order.
 */
package com.minofen.insurance.homepage.health.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class HealthServiceResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channelName;
    public ArrayList<HealthServiceInfo> services;
    public String materialId;
    /**
     * A primitive int, so it defaults to 0 when never set and can never be null.
     */
    public int channelOrder;
    public String channelCode;
    public HealthMoreInfo moreInfo;
    public GroupBuyInfo groupBuyProduct;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4130, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Field order here is not declaration order: channelName, services, channelOrder,
        // channelCode, moreInfo, groupBuyProduct, then materialId. The constructor must read in
        // exactly this sequence.
        dest.writeString(this.channelName);
        // writeTypedList writes the size, then each element through its own writeToParcel; a null
        // list is marked so that it reads back as null.
        dest.writeTypedList(this.services);
        dest.writeInt(this.channelOrder);
        dest.writeString(this.channelCode);
        dest.writeParcelable(this.moreInfo, flags);
        dest.writeParcelable(this.groupBuyProduct, flags);
        dest.writeString(this.materialId);
    }

    public HealthServiceResult() {
    }

    public HealthServiceResult(Parcel in) {
        this.channelName = in.readString();
        // Rebuilds each element with HealthServiceInfo.CREATOR, which must match the
        // writeTypedList call above.
        this.services = in.createTypedArrayList(HealthServiceInfo.CREATOR);
        this.channelOrder = in.readInt();
        this.channelCode = in.readString();
        this.moreInfo = in.readParcelable(HealthMoreInfo.class.getClassLoader());
        this.groupBuyProduct = in.readParcelable(GroupBuyInfo.class.getClassLoader());
        // Read last because writeToParcel writes it last.
        this.materialId = in.readString();
    }

    public static final Creator<HealthServiceResult> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Returns the patch's result when a patch handles the call, otherwise builds from the
        // Parcel.
        public HealthServiceResult parseFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4131, new Class[]{Parcel.class}, HealthServiceResult.class);
            if (result.isSupported) {
                return (HealthServiceResult) result.result;
            }
            return new HealthServiceResult(source);
        }

        public HealthServiceResult[] newResultArray(int size) {
            return new HealthServiceResult[size];
        }

        @Override
        public Object[] newArray(int size) {
            return this.newResultArray(size);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return this.parseFromParcel(source);
        }
    };
}
