/*
 * Holds a test item's id, title, cover image string and detail URL, and moves them across a
 * Parcel. writeToParcel writes dataId as a long and then the three strings in title, cover, URL
 * order, which differs from the declaration order. The Parcel constructor reads them back in that
 * same written order. CREATOR wraps that constructor. writeToParcel and createTyped let Robust's
 * PatchProxy take over the call when a patch supports it.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MyTestInfo implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long dataId;
    public String coverImageList;
    public String testDetailUrl;
    public String title;

    public MyTestInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this,
                changeQuickRedirect, false, 5162, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeLong(this.dataId);
        dest.writeString(this.title);
        dest.writeString(this.coverImageList);
        dest.writeString(this.testDetailUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to writeToParcel's order or types must be mirrored here. Otherwise title and
     * coverImageList would swap, or later reads would misalign.
     */
    public MyTestInfo(Parcel in) {
        dataId = in.readLong();
        title = in.readString();
        coverImageList = in.readString();
        testDetailUrl = in.readString();
    }

    public static final Parcelable.Creator<MyTestInfo> CREATOR = new Parcelable.Creator() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public MyTestInfo createTyped(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5163,
                    new Class[]{Parcel.class}, MyTestInfo.class);
            if (proxyResult.isSupported) {
                return (MyTestInfo) proxyResult.result;
            }
            return new MyTestInfo(source);
        }

        public MyTestInfo[] newTypedArray(int size) {
            return new MyTestInfo[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return createTyped(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newTypedArray(size);
        }
    };
}
