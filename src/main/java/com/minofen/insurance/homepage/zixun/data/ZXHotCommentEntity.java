/*
 * Holds one hot comment (avatar, nickname, time, text, a praise flag and two counters) and moves
 * it across a Parcel. writeToParcel and the Parcel constructor must agree field by field, after
 * the base class's own fields. CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.network.ResponseBase;

public class ZXHotCommentEntity extends ResponseBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatar; //头像
    public String nickName; //昵称
    public String commentTime; //发表时间
    /**
     * Kept as a String, not a boolean. It is parcelled with writeString, so a null value comes
     * back as null.
     */
    public String isPraise;//是否赞过
    public String content; //评论内容
    public int replyNum; //评论数
    public int praiseNum; //点赞数

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // When the Robust PatchProxy reports the call as supported, the patch has handled it and
        // the original body below is skipped.
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 5198,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        super.writeToParcel(out, flags);
        out.writeString(avatar);
        out.writeString(nickName);
        // content is written before commentTime, which differs from the field declaration order.
        // The constructor reads in this same order, so any reordering must be made in both places.
        out.writeString(content);
        out.writeString(commentTime);
        out.writeString(isPraise);
        out.writeInt(replyNum);
        out.writeInt(praiseNum);
    }

    public ZXHotCommentEntity() {
    }

    public ZXHotCommentEntity(Parcel in) {
        // The base class reads its own fields first, because writeToParcel writes them first.
        super(in);
        this.avatar = in.readString();
        this.nickName = in.readString();
        this.content = in.readString();
        this.commentTime = in.readString();
        this.isPraise = in.readString();
        this.replyNum = in.readInt();
        this.praiseNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ZXHotCommentEntity> CREATOR = new Parcelable.Creator<ZXHotCommentEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;//zixun patch


        public ZXHotCommentEntity createFromParcel(Parcel source) {
            // Returns the patch's result when the patch supports the call; otherwise reads a new
            // object with the Parcel constructor.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5199, new Class[]{Parcel.class}, ZXHotCommentEntity.class);
            if (proxyResult.isSupported) {
                return (ZXHotCommentEntity) proxyResult.result;
            } else {
                return new ZXHotCommentEntity(source);
            }
        }

        public ZXHotCommentEntity[] newArray(int size) {
            return new ZXHotCommentEntity[size];
        }
    };
}
