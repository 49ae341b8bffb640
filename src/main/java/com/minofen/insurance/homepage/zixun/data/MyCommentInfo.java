/*
 * Parcelable record for one of the user's comments, holding its time, topic id, comment id, text,
 * topic title, detail URL and topic cover URL. writeToParcel flattens the three longs first and
 * then the four strings, and the Parcel constructor, reached via CREATOR, reads them back in that
 * exact order. Both the write and the create path give the PatchProxy hook the first chance to
 * handle the call.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MyCommentInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 评论时间
     */
    public long gmtCreated;
    /**
     * 话题id
     */
    public long topicId;
    /**
     * 评论id
     */
    public long dataId;
    /**
     * 评论内容
     */
    public String content;
    /**
     * 话题标题
     */
    public String topicName;
    /**
     * 评论详情url
     */
    public String commentDetailUrl;
    /**
     * 话题图片url
     */
    public String topicCover;

    public static final Creator<MyCommentInfo> CREATOR = new Creator<MyCommentInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public MyCommentInfo createFromParcel(Parcel parcel) {
            // If the hook reports isSupported, its object is returned and the Parcel is not read.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 5149,
                    new Class[]{Parcel.class}, MyCommentInfo.class);
            if (result.isSupported) {
                return (MyCommentInfo) result.result;
            }
            return new MyCommentInfo(parcel);
        }

        @Override
        public MyCommentInfo[] newArray(int i) {
            return new MyCommentInfo[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the hook handles the call, none of the seven fields is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5148,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The layout is fixed: longs gmtCreated, topicId, dataId, then strings content, topicName,
        // commentDetailUrl, topicCover. Reordering the three longs would not fail; it would
        // quietly swap the time and ids.
        dest.writeLong(gmtCreated);
        dest.writeLong(topicId);
        dest.writeLong(dataId);
        dest.writeString(content);
        dest.writeString(topicName);
        dest.writeString(commentDetailUrl);
        dest.writeString(topicCover);
    }

    public MyCommentInfo() {
    }

    /**
     * Reads must follow writeToParcel one for one; a null string written there comes back as null
     * here.
     */
    public MyCommentInfo(Parcel in) {
        this.gmtCreated = in.readLong();
        this.topicId = in.readLong();
        this.dataId = in.readLong();
        this.content = in.readString();
        this.topicName = in.readString();
        this.commentDetailUrl = in.readString();
        this.topicCover = in.readString();
    }
}
