/*
 * Holds one topic (专题) with its articles, its overseas vote component and its comments, and lets
 * Android pass it between components as a Parcel. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order.
 * CREATOR is how the framework reaches that constructor. Articles travel as typed Parcelables, the
 * component as one Serializable object, and the comments as a generic list.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZXZhuanTiDto implements Parcelable {
    public int     location;
    public String  topicName;         // String 专题名称
    public String  topicUrl;          // String 专题链接
    public String  topicCover;        // String 封面图链接
    public int     directoryId;
    public String  pkTopicDetailUrl;  // String 海外　专题链接
    public String  pkTopicListUrl;    // String 海外 更多专题链接
    public long    topicId;           // bigint 专题编码
    public int     articleNum;        // int 专题下的文章数量
    public String  type;              // String 链接类型
     /**
      * Default colour for a new instance only; after unparcelling, the field holds whatever value
      * was written, including null.
      */
     public String color =  "#F25B29";
    /**
     * 海外　专题使用
     */
    public AppComponentsDTOEntity appComponentsDTO;

    /**
     * Serializable rather than Parcelable, so writeSerializable stores the whole object in one
     * call; every field here is a primitive or a String.
     */
    public static class AppComponentsDTOEntity implements Serializable {

        public long    id;
        public String  title;
        public String  status;
        public String  gmtValidityStart;
        public String  gmtValidityEnd;      // 结束时间
        public String  optionA;
        public String  optionB;

        public String  optionNameA;
        public String  optionNameB;
        public int  costPoint;
        public int  optionValueA;
        public int  optionValueB;

        public int     userCount;
        public int     totalPoint;
        public String  currentSelect;
        public int     commentNum;          // Integer 评论数
        public int     sharePoint;          // Integer 分享奖励积分
        public int     isFinish = 0;

    }

    /**
     * Serializable so that each element of commentList can go through writeList, which writes
     * Serializable elements one by one.
     */
    public static class Comment implements Serializable {

        public String     nickName;
        public String     content;

    }

    public ArrayList<Comment> commentList;

    public static final Creator< ZXZhuanTiDto> CREATOR = new Creator< ZXZhuanTiDto>() {
        @Override
        public  ZXZhuanTiDto createFromParcel(Parcel in) {
            return new  ZXZhuanTiDto(in);
        }

        @Override
        public  ZXZhuanTiDto[] newArray(int size) {
            return new  ZXZhuanTiDto[size];
        }
    };

    public List<ZXZhuanTiNeiRongDto> articleList;

    public ZXZhuanTiDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. A new field needs a write appended here
        // and the matching read at the same position in ZXZhuanTiDto(Parcel).
        dest.writeString(this.topicName);
        dest.writeString(this.topicUrl);
        dest.writeString(this.pkTopicDetailUrl);
        dest.writeLong(this.topicId);
        dest.writeString(this.topicCover);
        dest.writeInt(this.articleNum);
        dest.writeInt(this.location);
        dest.writeString(this.type);
        dest.writeString(this.color);
        dest.writeInt(this.directoryId);
        // writeTypedList stores a null list as a marker, so createTypedArrayList gives back null
        // rather than an empty list.
        dest.writeTypedList(this.articleList);
        dest.writeString(this.pkTopicListUrl);
        dest.writeSerializable(this.appComponentsDTO);
        dest.writeList(commentList);
    }

    public ZXZhuanTiDto(Parcel in) {

        this.topicName = in.readString();
        this.topicUrl = in.readString();
        this.pkTopicDetailUrl = in.readString();
        this.topicId = in.readLong();
        this.topicCover = in.readString();
        this.articleNum = in.readInt();
        this.location = in.readInt();
        this.type = in.readString();
        this.color = in.readString();
        this.directoryId = in.readInt();
        this.articleList = in.createTypedArrayList(ZXZhuanTiNeiRongDto.CREATOR);
        this.pkTopicListUrl = in.readString();
        this.appComponentsDTO = (AppComponentsDTOEntity) in.readSerializable();

        // readList fills an existing list and needs a non-null target, so one is created first. As
        // a result, commentList is never null after unparcelling, even when null was written.
        this.commentList = new ArrayList<>();
        in.readList(commentList, Comment.class.getClassLoader());


    }


}
