/*
 * Parcelable payload for a like or unlike request on an article: an article id, a type string and
 * a boolean flag. writeToParcel writes them in that order, with the boolean as one byte. The
 * Parcel constructor, reached through CREATOR, reads them back the same way. Each path first
 * offers the call to the PatchProxy hook.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HlLikeBizContent implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 点赞资讯ID
     */
    public String articleId;
    /**
     * 点赞/取消点赞
     */
    public String type;
    /**
     * 是否点赞 true：点赞 ， false：取消
     */
    public boolean like;

    public static final Creator<HlLikeBizContent> CREATOR = new Creator<HlLikeBizContent>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HlLikeBizContent createFromParcel(Parcel parcel) {
            // A supported hook result is returned in place of a parcel-built instance.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 5143,
                    new Class[]{Parcel.class}, HlLikeBizContent.class);
            if (result.isSupported) {
                return (HlLikeBizContent) result.result;
            }
            return new HlLikeBizContent(parcel);
        }

        @Override
        public HlLikeBizContent[] newArray(int i) {
            return new HlLikeBizContent[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5142,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(articleId);
        dest.writeString(type);
        // Parcel has no boolean writer here, so like is stored as one byte: true becomes 1, false
        // becomes 0.
        dest.writeByte(like ? (byte) 1 : (byte) 0);
    }

    public HlLikeBizContent() {
    }

    public HlLikeBizContent(Parcel in) {
        this.articleId = in.readString();
        this.type = in.readString();
        // Any non-zero byte reads as true, so a written 1 restores like as true and 0 restores
        // false.
        this.like = in.readByte() != 0;
    }
}
