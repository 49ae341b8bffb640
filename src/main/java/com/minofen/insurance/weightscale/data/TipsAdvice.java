/*
 * Holds a pair of strings, code and des, and flattens them into a Parcel as two strings in that
 * order. The Parcel constructor reads them back by position, and CREATOR calls it after first
 * letting a Robust patch handle the request instead.
 */
package com.minofen.insurance.weightscale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TipsAdvice implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String code;
    public String des;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect,
                false, 8491, new Class[] { Parcel.class, int.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Null strings are written with a null marker and read back as null, so either field may
        // be unset.
        dest.writeString(this.code);
        dest.writeString(this.des);
    }

    public TipsAdvice() {
    }

    public TipsAdvice(Parcel in) {
        this.code = in.readString();
        // Order must mirror writeToParcel: code first, then des.
        this.des = in.readString();
    }

    /**
     * The framework looks this field up by the name CREATOR, so renaming it breaks unparceling of
     * this class.
     */
    public static final Parcelable.Creator<TipsAdvice> CREATOR = new Parcelable.Creator<TipsAdvice>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TipsAdvice createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, this, changeQuickRedirect, false,
                    8492, new Class[] { Parcel.class }, TipsAdvice.class);
            if (result.isSupported) {
                return (TipsAdvice) result.result;
            }

            return new TipsAdvice(source);
        }

        @Override
        public TipsAdvice[] newArray(int size) {
            return new TipsAdvice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
