/*
 * Holds the point information and a URL shown in an app bar, builds a text fingerprint of them,
 * and lets them travel in a Parcel. toString joins the nested point object's own md5 value with
 * the URL, and getMd5 passes that string to StringUtils.md5. Callers can then compare the results
 * to tell whether the bar's content has changed. Robust's PatchProxy can replace toString, getMd5,
 * writing and parsing.
 */
package com.minofen.insurance.minev3.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.StringUtils;
import com.minofen.user.data.MinePointInfo;

public class MineAppBarData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MinePointInfo pointInfo;
    public String qiandaoUrl;


    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5904, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // The nested value is added only when both pointInfo and its obj are non-null, so a
            // missing point object adds nothing instead of throwing an error.
            String md5 = "";
            if (pointInfo != null && pointInfo.obj != null) {
                md5 += pointInfo.obj.getMd5();
            }

            // Java string concatenation turns a null qiandaoUrl into the text "null". With
            // pointInfo null and qiandaoUrl null the result is "null", and with qiandaoUrl "x" it
            // is "x".
            md5 += qiandaoUrl;

            return md5;
        }
    }

    public String getMd5() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5905, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // The hash depends entirely on toString, so any new field that should affect change
            // detection has to be added there.
            return StringUtils.md5(toString());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5906, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // writeParcelable stores the concrete class name before the object's data, and it writes a
        // null pointInfo as a null marker. The reader needs a class loader to resolve that name.
        dest.writeParcelable(this.pointInfo, flags);
        dest.writeString(this.qiandaoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MineAppBarData() {
    }

    public MineAppBarData(Parcel in) {
        // The read order must match the write order: point object first, then the URL.
        this.pointInfo = in.readParcelable(MinePointInfo.class.getClassLoader());
        this.qiandaoUrl = in.readString();
    }

    public static final Parcelable.Creator<MineAppBarData> CREATOR = new Parcelable.Creator<MineAppBarData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MineAppBarData createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public MineAppBarData[] newArray(int size) {
            return createArray(size);
        }

        public MineAppBarData parseParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 5907, new Class[]{Parcel.class}, MineAppBarData.class);
            if (result.isSupported) {
                return (MineAppBarData) result.result;
            } else {
                return new MineAppBarData(in);
            }
        }

        public MineAppBarData[] createArray(int size) {
            return new MineAppBarData[size];
        }
    };
}
