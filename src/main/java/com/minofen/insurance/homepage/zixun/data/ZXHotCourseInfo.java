/*
 * Carries a link string and a list of course entries, and parcels them after the base class's
 * fields. writeToParcel writes the link and then the typed list, and the Parcel constructor reads
 * them back in that order. CREATOR builds instances through that constructor unless a patch
 * answers instead.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.List;

public class ZXHotCourseInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String listUrl;
    public List<ZXCourseInfo> hotCourseList;

    public ZXHotCourseInfo() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5200,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        super.writeToParcel(out, flags);
        out.writeString(listUrl);
        // writeTypedList stores each ZXCourseInfo through its own writeToParcel. A null list is
        // written as a marker, so it comes back as null rather than empty.
        out.writeTypedList(hotCourseList);
    }

    public ZXHotCourseInfo(Parcel in) {
        super(in);
        this.listUrl = in.readString();
        // createTypedArrayList rebuilds each entry with ZXCourseInfo.CREATOR, so that creator must
        // read exactly what ZXCourseInfo writes.
        this.hotCourseList = in.createTypedArrayList(ZXCourseInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ZXHotCourseInfo> CREATOR = new Parcelable.Creator<ZXHotCourseInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;//zixun patch

        @Override
        public ZXHotCourseInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5201, new Class[]{Parcel.class}, ZXHotCourseInfo.class);
            if (proxyResult.isSupported) {
                return (ZXHotCourseInfo) proxyResult.result;
            } else {
                return new ZXHotCourseInfo(source);
            }
        }

        @Override
        public ZXHotCourseInfo[] newArray(int size) {
            return new ZXHotCourseInfo[size];
        }
    };
}
