/*
 * Describes one entry of ten string fields, used by the lists in HotResult, and copies them to and
 * from a Parcel in one fixed order. Its creator wraps construction in a PatchProxy check, and
 * createFromParcel and newArray delegate to fromParcel and newTypedArray.
 */
package com.minofen.user.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HotResultJinLingBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String summary;
    public String dataType;
    public String title;
    public String channelCode;
    public String imageUrl;
    public String extraInfo;
    public String remark1;
    public String url;
    public String remark3;
    public String remark2;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18671, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // This order must match the read order in the Parcel constructor. remark3 is written
        // before remark2 and is read back in that same order, so any change has to be made on both
        // sides together.
        dest.writeString(this.summary);
        dest.writeString(this.dataType);
        dest.writeString(this.title);
        dest.writeString(this.channelCode);
        dest.writeString(this.imageUrl);
        dest.writeString(this.extraInfo);
        dest.writeString(this.remark1);
        dest.writeString(this.url);
        dest.writeString(this.remark3);
        dest.writeString(this.remark2);
    }

    public HotResultJinLingBean() {
    }

    /**
     * readString returns null where writeString wrote null, so fields that were absent stay null
     * after the round trip.
     */
    public HotResultJinLingBean(Parcel in) {
        this.summary = in.readString();
        this.dataType = in.readString();
        this.title = in.readString();
        this.channelCode = in.readString();
        this.imageUrl = in.readString();
        this.extraInfo = in.readString();
        this.remark1 = in.readString();
        this.url = in.readString();
        this.remark3 = in.readString();
        this.remark2 = in.readString();
    }

    public static final Parcelable.Creator<HotResultJinLingBean> CREATOR = new Parcelable.Creator<HotResultJinLingBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Returns the proxy's instance when the proxy handles the call; otherwise builds a fresh
        // object from the Parcel.
        public HotResultJinLingBean fromParcel(Parcel source) {
            Object[] args = new Object[]{source};
            PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 18672, new Class[]{Parcel.class}, HotResultJinLingBean.class);
            return (HotResultJinLingBean)(result.isSupported ? (HotResultJinLingBean)result.result : new HotResultJinLingBean(source));
        }

        public HotResultJinLingBean[] newTypedArray(int size) {
            return new HotResultJinLingBean[size];
        }

        public HotResultJinLingBean createFromParcel(Parcel source) {
            return this.fromParcel(source);
        }

        public HotResultJinLingBean[] newArray(int size) {
            return this.newTypedArray(size);
        }
    };
}
