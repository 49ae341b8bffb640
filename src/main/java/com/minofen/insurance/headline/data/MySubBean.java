/*
 * Holds one subscription row, with a category name, code, view and subscribe counts, a subscribe
 * flag and a data id, and carries it through an Android Parcel. writeToParcel writes the six
 * fields in a fixed order and the Parcel constructor reads them in the same order, so the two must
 * change together. CREATOR rebuilds instances after first offering the call to PatchProxy.
 */
package com.minofen.insurance.headline.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MySubBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String labelCategoryName;
    public String code;
    public int totalViewNum;
    public int totalSubscribeNum;
    public boolean subscribe;
    public long dataId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3016, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        dest.writeString(this.labelCategoryName);
        dest.writeString(this.code);
        // Both counts are fixed-width ints, so they must be read with readInt at this same
        // position.
        dest.writeInt(this.totalViewNum);
        dest.writeInt(this.totalSubscribeNum);
        // true is written as 1 and false as 0. On reading, any nonzero byte counts as true.
        dest.writeByte(this.subscribe ? (byte) 1 : (byte) 0);
        dest.writeLong(this.dataId);
    }

    public MySubBean() {
    }

    public MySubBean(Parcel in) {
        this.labelCategoryName = in.readString();
        this.code = in.readString();
        this.totalViewNum = in.readInt();
        this.totalSubscribeNum = in.readInt();
        this.subscribe = in.readByte() != 0;
        // dataId is read last as a long, matching writeLong. A width mismatch here would shift any
        // field added after it.
        this.dataId = in.readLong();
    }

    public static final Parcelable.Creator<MySubBean> CREATOR = new Parcelable.Creator<MySubBean>() {
        @Override
        public MySubBean createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3017, new Class[]{Parcel.class}, MySubBean.class);
            if (result.isSupported) {
                return (MySubBean) result.result;
            }

            return new MySubBean(source);
        }

        @Override
        public MySubBean[] newArray(int size) {
            return new MySubBean[size];
        }
    };
}
