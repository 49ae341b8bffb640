/*
 * Holds a label id, a page number, a page size and an article type string, and parcels them as
 * long, int, int and String in that order. The Parcel constructor reads them back in that order,
 * and CREATOR builds instances from incoming Parcels through it.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PropertyZxBizContent implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Long field: written with writeLong and read with readLong, so it takes a wider slot than the
     * int fields after it.
     */
    public long labelId;
    /**
     * pageNum and pageSize default to 0 with the empty constructor, and nothing here checks their
     * range, so negative values are parceled as given.
     */
    public int pageNum;
    public int pageSize;
    public String articleType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4647, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeLong(this.labelId);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.pageSize);
        // articleType may be null; writeString and readString carry null through unchanged.
        dest.writeString(this.articleType);
    }

    public PropertyZxBizContent() {
    }

    public PropertyZxBizContent(Parcel in) {
        this.labelId = in.readLong();
        this.pageNum = in.readInt();
        this.pageSize = in.readInt();
        this.articleType = in.readString();
    }

    public static final Parcelable.Creator<PropertyZxBizContent> CREATOR = new Parcelable.Creator<PropertyZxBizContent>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PropertyZxBizContent createFromParcel(Parcel source) {
            // A supported patch result replaces construction from source.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4648, new Class[]{Parcel.class}, PropertyZxBizContent.class);
            if (result.isSupported) {
                return (PropertyZxBizContent) result.result;
            }
            return new PropertyZxBizContent(source);
        }

        @Override
        public PropertyZxBizContent[] newArray(int size) {
            return new PropertyZxBizContent[size];
        }
    };
}
