/*
 * Holds request parameters for a paged list (a directory id, a location type, a province name, a
 * page number and a page size) and moves them across a Parcel. Unlike the response classes it has
 * no base class, so the parcel holds only these five fields. CREATOR rebuilds instances through
 * the Parcel constructor unless a patch handles the call.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZXListBizContent implements android.os.Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long directoryId;
    public String locationType;
    public String provinceName; //省份
    /**
     * Both paging ints default to 0 when the object is built with the no-argument constructor.
     * They are parcelled as given, with no range check.
     */
    public int pageNum;
    public int pageSize;//每页的大小

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the patch hook handles the call, nothing below is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5212,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The order is long, string, string, int, int. The Parcel constructor reads the same sequence, so
        // both change together.
        dest.writeLong(this.directoryId);
        dest.writeString(this.locationType);
        dest.writeString(this.provinceName);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.pageSize);
    }

    public ZXListBizContent() {
    }

    public ZXListBizContent(Parcel in) {
        // A read order that does not match the write order does not fail at once. It silently puts
        // values into the wrong fields and shifts every later read.
        this.directoryId = in.readLong();
        this.locationType = in.readString();
        this.provinceName = in.readString();
        this.pageNum = in.readInt();
        this.pageSize = in.readInt();
    }

    public static final Parcelable.Creator<ZXListBizContent> CREATOR = new Parcelable.Creator<ZXListBizContent>() {

        public static ChangeQuickRedirect changeQuickRedirect;//zixun patch


        @Override
        public ZXListBizContent createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5213, new Class[]{Parcel.class}, ZXListBizContent.class);
            if (proxyResult.isSupported) {
                return (ZXListBizContent) proxyResult.result;
            } else {
                return new ZXListBizContent(source);
            }
        }

        @Override
        public ZXListBizContent[] newArray(int size) {
            return new ZXListBizContent[size];
        }
    };
}
