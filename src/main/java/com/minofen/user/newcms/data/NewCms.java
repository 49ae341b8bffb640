/*
 * Carries a ResponseBase response together with a list of NewCmsBaseBean items, two cache flags, a
 * data time, a slot code and extra info, and moves it between Android components as a Parcel.
 * writeToParcel lets the base class write first and then appends its own fields. The Parcel
 * constructor calls super(in) and then reads the same fields in the same order, so the two sides
 * must change together.
 */
package com.minofen.user.newcms.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class NewCms extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean cacheData;
    public List<NewCmsBaseBean> data;
    public String dataTime;
    public boolean isCacheData;
    public String resourceCode;//广告位编号
    public String extraInfo;//额外多余字段，非必须(json字符串)

    public NewCms() {
    }

    public static final Parcelable.Creator<NewCms> CREATOR = new Parcelable.Creator<NewCms>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NewCms createFromParcel(Parcel source) {
            // When changeQuickRedirect holds a Robust patch for this method, the patched result is
            // returned; otherwise the Parcel constructor rebuilds the object.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 18446, new Class[]{Parcel.class}, NewCms.class);
            if (result.isSupported) {
                return (NewCms) result.result;
            } else {
                return new NewCms(source);
            }
        }

        public NewCms[] newArray(int size) {
            return new NewCms[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 18445, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(parcel, flags);
        // Booleans travel as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte(this.cacheData ? (byte) 1 : 0);
        // A null list is written as a length of -1, which createTypedArrayList reads back as null
        // rather than as an empty list.
        parcel.writeTypedList(this.data);
        parcel.writeString(this.dataTime);
        parcel.writeByte(this.isCacheData ? (byte) 1 : 0);
        parcel.writeString(this.resourceCode);
        parcel.writeString(this.extraInfo);
    }

    public NewCms(Parcel in) {
        super(in);
        this.cacheData = in.readByte() != 0;
        // Rebuilds one NewCmsBaseBean through NewCmsBaseBean.CREATOR for each entry that
        // writeTypedList wrote.
        this.data = in.createTypedArrayList(NewCmsBaseBean.CREATOR);
        this.dataTime = in.readString();
        this.isCacheData = in.readByte() != 0;
        this.resourceCode = in.readString();
        this.extraInfo = in.readString();
    }
}
