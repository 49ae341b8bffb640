/*
 * Carries four string style values for a title bar and lets them travel inside an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR is what the platform uses to rebuild single instances and arrays.
 */
package com.minofen.base.views;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TitleBarStyle implements Parcelable {
    /**
     * Any of these may be null; Parcel's writeString and readString carry null through unchanged.
     */
    public String titlebarcolor;
    public String titlecolor;
    public String titlebargobackcolor;
    public String progressbarcolor;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 1032,
            new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }

        // This order must match the reads in the Parcel constructor field by field, or values land
        // in the wrong fields.
        dest.writeString(titlebarcolor);
        dest.writeString(titlecolor);
        dest.writeString(titlebargobackcolor);
        dest.writeString(progressbarcolor);
    }

    public TitleBarStyle(final Parcel in) {
        titlebarcolor = in.readString();
        titlecolor = in.readString();
        titlebargobackcolor = in.readString();
        progressbarcolor = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<TitleBarStyle> CREATOR = new Creator<TitleBarStyle>() {
        @Override
        public TitleBarStyle createFromParcel(final Parcel in) {
            // If PatchProxy reports isSupported, its result is returned in place of a newly read
            // instance.
            PatchProxyResult result = PatchProxy.proxy(
                new Object[]{
                    in
                },
                this,
                changeQuickRedirect,
                false,
                1033,
                new Class[]{
                    Parcel.class
                },
                TitleBarStyle.class);
            if (result.isSupported) {
                return (TitleBarStyle) result.result;
            }

            return new TitleBarStyle(in);
        }

        @Override
        public TitleBarStyle[] newArray(final int size) {
            return new TitleBarStyle[size];
        }
    };

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Leaves all four fields null for callers to fill in directly.
     */
    public TitleBarStyle() {
    }
}
