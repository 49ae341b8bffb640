/*
 * Describes one news-feed article (文章): text fields, cover images, counters, label and hot-comment
 * lists, a nested share-dialog setting and two display flags, and parcels all of them for Android.
 * The constructor and writeToParcel list the fields in the same order, and that order differs from
 * the declarations (articleType comes after the label list). The two methods, not the
 * declarations, therefore define the format. The nested lists use the CREATOR of ZXDelLabelEntity
 * and ZXHotCommentEntity. The share dialog is written together with its class name through
 * writeParcelable.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ZXwenZhangNeiRongDto implements Parcelable {
    public String title;
    public String origin;
    public long   dataId;
    public List<String>     coverImageList;
    public String           distanceCurrent;
    public String           articleType;
    public String           articleId;
    public String           articleUrl;
    public String           articleH5Url;
    public ArrayList<ZXDelLabelEntity> closeActionLabelList;
    public int              viewNum;
    /**
     * commentNum and shareNum are strings while viewNum is an int, so they travel with writeString
     * and readString; changing a field's type means changing both methods.
     */
    public String           commentNum;
    public String           shareNum;
    public ArrayList<ZXHotCommentEntity> hotCommentList;

    /**
     * May be null: writeParcelable records the null and readParcelable then returns null.
     */
    public ShareDialogDTO   appshareDialog;
    /**
     * The flags are parcelled as one byte each, 1 or 0, and any non-zero byte reads back as true.
     */
    public boolean isTop = false;
    public boolean isFirst= false;
    public int   coverWidth;
    public int   coverHeight;
    public long publishTimeMils;// 时间戳

    public static final Creator<ZXwenZhangNeiRongDto> CREATOR = new Creator<ZXwenZhangNeiRongDto>() {
        @Override
        public ZXwenZhangNeiRongDto createFromParcel(Parcel in) {
            return new ZXwenZhangNeiRongDto(in);
        }

        @Override
        public ZXwenZhangNeiRongDto[] newArray(int size) {
            return new ZXwenZhangNeiRongDto[size];
        }
    };

    public ZXwenZhangNeiRongDto() {
    }

    public ZXwenZhangNeiRongDto(Parcel in) {
        this.title = in.readString();
        this.origin = in.readString();
        this.dataId = in.readLong();
        this.coverImageList = in.createStringArrayList();
        this.distanceCurrent = in.readString();
        this.articleId = in.readString();
        this.articleUrl = in.readString();
        this.articleH5Url = in.readString();
        this.closeActionLabelList = in.createTypedArrayList(ZXDelLabelEntity.CREATOR);
        this.articleType = in.readString();
        this.viewNum = in.readInt();
        this.commentNum =  in.readString();
        this.shareNum =  in.readString();

        this.hotCommentList = in.createTypedArrayList(ZXHotCommentEntity.CREATOR);
        // Uses ShareDialogDTO's class loader so the class name stored by writeParcelable can be
        // resolved when the Parcel is read.
        this.appshareDialog = in.readParcelable(ShareDialogDTO.class.getClassLoader());

        // These reads must stay after the share dialog and before the cover size, mirroring the
        // order in writeToParcel.
        this.isTop = in.readByte() != 0;
        this.isFirst = in.readByte() != 0;
        this.coverWidth = in.readInt();
        this.coverHeight = in.readInt();
        this.publishTimeMils = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.origin);
        dest.writeLong(this.dataId);
        dest.writeStringList(this.coverImageList);
        dest.writeString(this.distanceCurrent);
        dest.writeString(this.articleId);
        dest.writeString(this.articleUrl);
        dest.writeString(this.articleH5Url);
        dest.writeTypedList(this.closeActionLabelList);
        dest.writeString(this.articleType);
        dest.writeInt(this.viewNum);
        dest.writeString(this.commentNum);
        dest.writeString(this.shareNum);

        dest.writeTypedList(this.hotCommentList);
        dest.writeParcelable(this.appshareDialog, flags);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        dest.writeInt(this.coverWidth);
        dest.writeInt(this.coverHeight);
        dest.writeLong(this.publishTimeMils);
    }

    /**
     * Title and rule link for the share dialog, parcelled as two strings in the same order in both
     * directions.
     */
    public static class ShareDialogDTO  implements Parcelable {

        public String shareDialogTitle;
        public String shareRuleUrl;

        public static final Creator<ShareDialogDTO> CREATOR = new Creator<ShareDialogDTO>() {
            @Override
            public ShareDialogDTO createFromParcel(Parcel in) {
                return new ShareDialogDTO(in);
            }

            @Override
            public ShareDialogDTO[] newArray(int size) {
                return new ShareDialogDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.shareDialogTitle);
            dest.writeString(this.shareRuleUrl);
        }

        public ShareDialogDTO() {
        }

        public ShareDialogDTO(Parcel in) {
            this.shareDialogTitle = in.readString();
            this.shareRuleUrl = in.readString();
        }
    }

}
