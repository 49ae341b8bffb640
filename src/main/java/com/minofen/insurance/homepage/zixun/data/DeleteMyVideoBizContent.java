/*
 * Wraps one data id as a Parcelable payload. The id is written as a single long and rebuilt
 * through CREATOR, which calls the Parcel constructor. Before either path runs its own body, it
 * first checks the PatchProxy hook.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DeleteMyVideoBizContent implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 数据Id
     */
    public long dataId;

    public static final Creator<DeleteMyVideoBizContent> CREATOR = new Creator<DeleteMyVideoBizContent>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public DeleteMyVideoBizContent createFromParcel(Parcel parcel) {
            // A supported hook result is cast and returned directly, so no long is read from the
            // Parcel on that path.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 5139,
                    new Class[]{Parcel.class}, DeleteMyVideoBizContent.class);
            if (result.isSupported) {
                return (DeleteMyVideoBizContent) result.result;
            }
            return new DeleteMyVideoBizContent(parcel);
        }

        @Override
        public DeleteMyVideoBizContent[] newArray(int i) {
            return new DeleteMyVideoBizContent[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the hook handles the call, the method returns before writing, and dataId never
        // reaches dest.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5138,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeLong(dataId);
    }

    public DeleteMyVideoBizContent() {
    }

    /**
     * Reads back the one long written by writeToParcel; both sides must agree on this single-field
     * layout.
     */
    public DeleteMyVideoBizContent(Parcel in) {
        this.dataId = in.readLong();
    }
}
