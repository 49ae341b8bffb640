/*
 * One notice message with its display text, images, flags and business identifiers, made
 * Parcelable so lists of them can travel inside NoticeMsgInfo and NoticeMsgListDto. Text flags
 * such as isTodo, isTop, isRead and isLastRead are kept as strings, and numeric ids and styles are
 * kept as boxed Integers so each may be null. writeToParcel and the Parcel constructor walk the
 * same 25 fields in the same sequence, which differs from declaration order.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeMsgDto implements Parcelable {

    public String timeDesc;
    public String expireTime;
    public String imagePath;
    public String tag;
    /**
     * Boxed Integer written with writeValue, so an absent id stays null after unparcelling instead
     * of turning into 0.
     */
    public Integer businessTagId;
    public String isTodo;
    public String url;
    public String content;
    public String subTitle;
    public String title;
    public String gmtCreated;
    public String pushId;
    public String businessNo;

    public String messageNo;
    public String msgType;
    public Integer businessTypeId;
    public String isTop;
    public String pushTitle;
    public String isRead;
    public Integer msgStyle;
    public String contextImgUrl;

    /**
     * Kept as a String here, while NoticeMsgListDto keeps its own isLastRead as a boolean.
     */
    public String isLastRead;
    public Integer msgContentType;
    public String msgContentImageUrl;
    public String businessIconUrl;

    public NoticeMsgDto() {

    }

    public static final Creator<NoticeMsgDto> CREATOR = new Creator<NoticeMsgDto>() {

        @Override
        public NoticeMsgDto createFromParcel(Parcel source) {
            return parseFromParcel(source);
        }

        @Override
        public NoticeMsgDto[] newArray(int size) {
            return newDtoArray(size);
        }

        public NoticeMsgDto[] newDtoArray(int size) {
            return new NoticeMsgDto[size];
        }

        public NoticeMsgDto parseFromParcel(Parcel source) {
            return new NoticeMsgDto(source);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // expireTime is written before timeDesc even though timeDesc is declared first. The
        // constructor reads them the same way, and both sides must change together or every later
        // field shifts.
        dest.writeString(expireTime);
        dest.writeString(timeDesc);
        dest.writeString(imagePath);
        dest.writeString(tag);
        dest.writeValue(businessTagId);
        dest.writeString(isTodo);
        dest.writeString(url);
        dest.writeString(content);
        dest.writeString(subTitle);
        dest.writeString(title);
        dest.writeString(gmtCreated);
        dest.writeString(pushId);
        dest.writeString(businessNo);
        dest.writeString(msgType);
        dest.writeValue(businessTypeId);
        dest.writeString(isTop);
        dest.writeString(pushTitle);
        dest.writeString(isRead);
        // writeValue puts a type tag in front of each boxed field, so the reader must use
        // readValue at the same spot; readInt there would take the tag as the value and shift
        // everything after it.
        dest.writeValue(this.msgStyle);
        dest.writeString(contextImgUrl);
        dest.writeString(isLastRead);
        dest.writeValue(this.msgContentType);
        dest.writeString(this.msgContentImageUrl);
        dest.writeString(this.businessIconUrl);
        // messageNo is declared near the middle but travels last, so new fields belong after it on
        // both sides.
        dest.writeString(this.messageNo);
    }

    public NoticeMsgDto(Parcel source) {
        expireTime = source.readString();
        timeDesc = source.readString();
        imagePath = source.readString();
        tag = source.readString();
        businessTagId = (Integer) source.readValue(Integer.class.getClassLoader());
        isTodo = source.readString();
        url = source.readString();
        content = source.readString();
        subTitle = source.readString();
        title = source.readString();
        gmtCreated = source.readString();
        pushId = source.readString();
        businessNo = source.readString();
        msgType = source.readString();
        businessTypeId = (Integer) source.readValue(Integer.class.getClassLoader());
        isTop = source.readString();
        pushTitle = source.readString();
        isRead = source.readString();
        // The cast is needed because readValue returns Object; a null written for msgStyle reads
        // back as null.
        msgStyle = (Integer) source.readValue(Integer.class.getClassLoader());
        contextImgUrl = source.readString();
        isLastRead = source.readString();
        msgContentType = (Integer) source.readValue(Integer.class.getClassLoader());
        msgContentImageUrl = source.readString();
        businessIconUrl = source.readString();
        messageNo = source.readString();
    }

}
