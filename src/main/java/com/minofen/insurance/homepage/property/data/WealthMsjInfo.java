/*
 * Wraps one WealthMsjResultDto inside the common ResponseBase response and moves both through an
 * Android Parcel. The base fields are written and read first, then the nested result as a
 * self-describing parcelable. Robust's PatchProxy gets the first chance at writeToParcel and
 * createFromParcel.
 */
package com.minofen.insurance.homepage.property.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class WealthMsjInfo extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The nested result may be null; writeParcelable writes a null marker for it, and
     * readParcelable then returns null.
     */
    public WealthMsjResultDto result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patch handling this call replaces the entire write, including the base part.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 4665, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The base class writes first, because the constructor's super(in) consumes those bytes
        // before result is read.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public WealthMsjInfo() {
    }

    public WealthMsjInfo(Parcel in) {
        super(in);
        // The WealthMsjResultDto class loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.result = in.readParcelable(WealthMsjResultDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<WealthMsjInfo> CREATOR = new Parcelable.Creator<WealthMsjInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WealthMsjInfo createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4666, new Class[]{Parcel.class}, WealthMsjInfo.class);
            if (proxy.isSupported) {
                return (WealthMsjInfo) proxy.result;
            }
            return new WealthMsjInfo(source);
        }

        @Override
        public WealthMsjInfo[] newArray(int size) {
            return new WealthMsjInfo[size];
        }
    };
}
