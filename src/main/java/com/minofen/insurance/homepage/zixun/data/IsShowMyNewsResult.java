/*
 * Holds one status string and makes it Parcelable, so it can be nested as the result of
 * IsShowMyNewsResponse. writeToParcel writes the string, and the Parcel constructor, called by
 * CREATOR, reads it back. Both methods first offer the call to the PatchProxy hook.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class IsShowMyNewsResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String status;

    public static final Creator<IsShowMyNewsResult> CREATOR = new Creator<IsShowMyNewsResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public IsShowMyNewsResult createFromParcel(Parcel parcel) {
            // A supported hook result is returned as is, skipping the read from the Parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 5147,
                    new Class[]{Parcel.class}, IsShowMyNewsResult.class);
            if (result.isSupported) {
                return (IsShowMyNewsResult) result.result;
            }
            return new IsShowMyNewsResult(parcel);
        }

        @Override
        public IsShowMyNewsResult[] newArray(int i) {
            return new IsShowMyNewsResult[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the hook takes the call, status is not written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5146,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(status);
    }

    public IsShowMyNewsResult() {
    }

    /**
     * Reads the single string written by writeToParcel; a null status round-trips as null.
     */
    public IsShowMyNewsResult(Parcel in) {
        this.status = in.readString();
    }
}
