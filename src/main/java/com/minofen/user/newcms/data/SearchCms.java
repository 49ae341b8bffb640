/*
 * Has the same shape as NewCms, but its list holds SearchCmsBean items. It extends ResponseBase,
 * adds two cache flags, a data time, a slot code and optional extra info, and round-trips through
 * a Parcel. writeToParcel writes the base class part first, and the Parcel constructor reads that
 * part first through super(in). Both then handle the six own fields in one order.
 */
package com.minofen.user.newcms.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class SearchCms extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean cacheData;
    public List<SearchCmsBean> data;
    public String dataTime;
    public boolean isCacheData;
    public String resourceCode;//广告位编号
    public String extraInfo;//额外多余字段，非必须(json字符串)

    public SearchCms() {
    }

    public static final Parcelable.Creator<SearchCms> CREATOR = new Parcelable.Creator<SearchCms>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SearchCms createFromParcel(Parcel source) {
            // A Robust patch in changeQuickRedirect can take over creation; without one the Parcel
            // constructor is used.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 18450, new Class[]{Parcel.class}, SearchCms.class);
            if (result.isSupported) {
                return (SearchCms) result.result;
            } else {
                return new SearchCms(source);
            }
        }

        public SearchCms[] newArray(int size) {
            return new SearchCms[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 18449, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(parcel, flags);
        parcel.writeByte(this.cacheData ? (byte) 1 : 0);
        // Writes the list length, or -1 when data is null, and then lets each item write itself
        // through SearchCmsBean.writeToParcel.
        parcel.writeTypedList(this.data);
        parcel.writeString(this.dataTime);
        parcel.writeByte(this.isCacheData ? (byte) 1 : 0);
        parcel.writeString(this.resourceCode);
        parcel.writeString(this.extraInfo);
    }

    public SearchCms(Parcel in) {
        super(in);
        this.cacheData = in.readByte() != 0;
        // Reads the list back with SearchCmsBean.CREATOR. A length of -1 yields null and 0 yields
        // an empty list.
        this.data = in.createTypedArrayList(SearchCmsBean.CREATOR);
        this.dataTime = in.readString();
        // The second flag is its own byte, matching the second writeByte, so neither flag can be
        // dropped on only one side.
        this.isCacheData = in.readByte() != 0;
        this.resourceCode = in.readString();
        this.extraInfo = in.readString();
    }
}
