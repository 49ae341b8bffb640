/*
 * Holds one comment id as a Parcelable value, so it can be flattened into a Parcel and rebuilt
 * from one. writeToParcel writes the single long, and the Parcel constructor, reached through
 * CREATOR, reads it back. Both paths first give the PatchProxy hook a chance to take over.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DeleteCommentBizContent implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 评论id
     */
    public long dataId;

    public static final Creator<DeleteCommentBizContent> CREATOR = new Creator<DeleteCommentBizContent>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public DeleteCommentBizContent createFromParcel(Parcel parcel) {
            // If the hook reports isSupported, its result is returned as is and the Parcel is not
            // read here; otherwise the constructor below consumes exactly one long.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 5137,
                    new Class[]{Parcel.class}, DeleteCommentBizContent.class);
            if (result.isSupported) {
                return (DeleteCommentBizContent) result.result;
            }
            return new DeleteCommentBizContent(parcel);
        }

        @Override
        public DeleteCommentBizContent[] newArray(int i) {
            return new DeleteCommentBizContent[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported hook replaces the whole write, so in that case dataId is not written by this
        // method.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5136,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeLong(dataId);
    }

    public DeleteCommentBizContent() {
    }

    /**
     * Must read the same single long that writeToParcel writes, or later reads from a shared
     * Parcel would be misaligned.
     */
    public DeleteCommentBizContent(Parcel in) {
        this.dataId = in.readLong();
    }
}
