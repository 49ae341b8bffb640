/*
 * A Parcelable holder of two strings, channel and result. writeToParcel and the Parcel constructor
 * must agree on their order, and CREATOR rebuilds instances through that constructor unless a
 * patch supplies the result.
 */
package com.minofen.user.webview;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TelecomCheatResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channel;
    public String result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 19957,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // channel is written before result, matching the read order in TelecomCheatResult(Parcel).
        // A field written as null reads back as null.
        dest.writeString(channel);
        dest.writeString(result);
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are inside the parcelled data.
        return 0;
    }

    public TelecomCheatResult() {
    }

    public TelecomCheatResult(Parcel src) {
        channel = src.readString();
        result = src.readString();
    }

    public static final Parcelable.Creator<TelecomCheatResult> CREATOR = new Parcelable.Creator<TelecomCheatResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TelecomCheatResult createFromParcel(Parcel src) {
            return parseParcel(src);
        }

        @Override
        public TelecomCheatResult[] newArray(int size) {
            return newSizedArray(size);
        }

        // A supported PatchProxy result replaces the normal construction from the parcel.
        public TelecomCheatResult parseParcel(Parcel src) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 19958,
                    new Class[]{Parcel.class}, TelecomCheatResult.class);
            if (result.isSupported) {
                return (TelecomCheatResult) result.result;
            }
            return new TelecomCheatResult(src);
        }

        public TelecomCheatResult[] newSizedArray(int size) {
            return new TelecomCheatResult[size];
        }
    };
}
