/*
 * Holds a response made of a plain string list and two lists of HotResultJinLingBean entries, and
 * serialises them through a Parcel after the ResponseBase fields. Writing and the Parcel
 * constructor follow the same order: base fields, data, jlData, goodsData. Each overridden method
 * first lets PatchProxy supply the result.
 */
package com.minofen.user.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class HotResult extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<String> data;
    public ArrayList<HotResultJinLingBean> jlData;
    public ArrayList<HotResultJinLingBean> goodsData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 18669, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        // writeStringList pairs with createStringArrayList below; a null list is written as -1 and
        // read back as null.
        dest.writeStringList(this.data);
        dest.writeTypedList(this.jlData);
        dest.writeTypedList(this.goodsData);
    }

    public HotResult() {
    }

    public HotResult(Parcel in) {
        super(in);
        this.data = in.createStringArrayList();
        // Both bean lists use HotResultJinLingBean.CREATOR, so only their position in the Parcel
        // tells jlData apart from goodsData.
        this.jlData = in.createTypedArrayList(HotResultJinLingBean.CREATOR);
        this.goodsData = in.createTypedArrayList(HotResultJinLingBean.CREATOR);
    }

    public static final Parcelable.Creator<HotResult> CREATOR = new Parcelable.Creator<HotResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HotResult createFromParcel(Parcel source) {
            Object[] args = new Object[]{source};
            PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 18670, new Class[]{Parcel.class}, HotResult.class);
            return (HotResult)(result.isSupported ? (HotResult)result.result : new HotResult(source));
        }

        @Override
        public HotResult[] newArray(int size) {
            return new HotResult[size];
        }
    };
}
