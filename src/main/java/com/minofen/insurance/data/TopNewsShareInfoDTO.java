/*
 * Carries a response holding a list of share-tip entries that Android components pass to each
 * other through a Parcel. The parent ResponseBase fields are written first and the list after
 * them, and the Parcel constructor reads them back in that same order. Each nested ShareTipsInfo
 * writes its eleven fields in a fixed sequence, and its own constructor reads them back in that
 * sequence.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class TopNewsShareInfoDTO extends ResponseBase {

    /**
     * 资讯列表
     */
    public List<ShareTipsInfo> data;

    public TopNewsShareInfoDTO() {
    }

    /**
     * super(in) must run first because writeToParcel writes the parent's fields before the list.
     */
    protected TopNewsShareInfoDTO(Parcel in) {
        super(in);
        // If writeTypedList was given a null list, this returns null rather than an empty list.
        data = in.createTypedArrayList(ShareTipsInfo.CREATOR);
    }

    /**
     * Parcel uses this to rebuild instances and arrays of this response when they are unparcelled.
     */
    public static final Parcelable.Creator<TopNewsShareInfoDTO> CREATOR = new Parcelable.Creator<TopNewsShareInfoDTO>() {
        @Override
        public TopNewsShareInfoDTO createFromParcel(Parcel in) {
            return new TopNewsShareInfoDTO(in);
        }

        @Override
        public TopNewsShareInfoDTO[] newArray(int size) {
            return new TopNewsShareInfoDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, and the constructor relies on that order.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }

    public static class ShareTipsInfo implements Parcelable {
        public int resourceId;// 宣传内容id

        public int orderNumber;//排序号

        public String resourceCode;//资源编号

        public String imageUrl;//宣传内容图标

        public String tt_share_icon;//分享出去携带图标

        public int id;                                    //分享id

        public String tt_share_url;//分享链接

        public String tt_share_nav_icon;//分享出去在我们道路资讯页面显示的图标

        public String tt_share_title;//分享标题

        public String tt_share_title2;

        public String isNeedLogin; //是否需要登录才能分享

        public ShareTipsInfo() {

        }

        /**
         * Reads follow writeToParcel exactly: int, int, string, string, string, int, then five
         * strings. Adding, removing or reordering a field on only one side shifts every later read
         * onto the wrong field.
         */
        protected ShareTipsInfo(Parcel in) {
            resourceId = in.readInt();
            orderNumber = in.readInt();
            resourceCode = in.readString();
            imageUrl = in.readString();
            tt_share_icon = in.readString();
            id = in.readInt();
            tt_share_url = in.readString();
            tt_share_nav_icon = in.readString();
            tt_share_title = in.readString();
            tt_share_title2 = in.readString();
            isNeedLogin = in.readString();
        }

        public static final Creator<ShareTipsInfo> CREATOR = new Creator<ShareTipsInfo>() {
            @Override
            public ShareTipsInfo createFromParcel(Parcel in) {
                return new ShareTipsInfo(in);
            }

            @Override
            public ShareTipsInfo[] newArray(int size) {
                return new ShareTipsInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the contract the Parcel constructor reads against, so change both
            // together.
            dest.writeInt(resourceId);
            dest.writeInt(orderNumber);
            dest.writeString(resourceCode);
            dest.writeString(imageUrl);
            dest.writeString(tt_share_icon);
            dest.writeInt(id);
            dest.writeString(tt_share_url);
            dest.writeString(tt_share_nav_icon);
            dest.writeString(tt_share_title);
            dest.writeString(tt_share_title2);
            dest.writeString(isNeedLogin);
        }

    }

}
