/*
 * Holds a response whose payload is a single boolean flag plus a description and paging counters,
 * and lets it travel in a Parcel. Fields are written after the ResponseBase part in the order
 * desc, size, start, total, flag, and the Parcel constructor reads them back in that same order.
 * Robust's PatchProxy can replace the write and the parse steps when a patch is installed.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ExprieRewardRedPonitInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String desc;
    public int size;
    public int start;
    public int total;
    public boolean obj;

    public ExprieRewardRedPonitInfo() {
    }

    public ExprieRewardRedPonitInfo(Parcel in) {
        super(in);
        // desc is read right after the base fields. Moving any read out of step with writeToParcel
        // would shift every value that follows it.
        desc = in.readString();
        size = in.readInt();
        start = in.readInt();
        total = in.readInt();
        // Parcel has no boolean primitive here, so the flag is stored as one byte. The write side
        // stores 1 or 0, and any non-zero byte reads back as true.
        obj = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5900, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.writeToParcel(dest, flags);
        dest.writeString(this.desc);
        dest.writeInt(this.size);
        dest.writeInt(this.start);
        dest.writeInt(this.total);
        dest.writeByte(obj ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExprieRewardRedPonitInfo> CREATOR = new Parcelable.Creator<ExprieRewardRedPonitInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ExprieRewardRedPonitInfo createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public ExprieRewardRedPonitInfo[] newArray(int size) {
            return createArray(size);
        }

        public ExprieRewardRedPonitInfo parseParcel(Parcel in) {
            // A supporting patch returns its own instance. Otherwise the object is built directly
            // from the Parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5901, new Class[]{Parcel.class}, ExprieRewardRedPonitInfo.class);
            if (result.isSupported) {
                return (ExprieRewardRedPonitInfo) result.result;
            } else {
                return new ExprieRewardRedPonitInfo(in);
            }
        }

        public ExprieRewardRedPonitInfo[] createArray(int size) {
            return new ExprieRewardRedPonitInfo[size];
        }
    };
}
