/*
 * Groups notice messages for list display: a list of NoticeMsgDto plus the time label, business
 * type, icon and several display flags. It is Parcelable on its own and nests NoticeMsgDto through
 * its CREATOR, with writer and reader walking the nine fields in the same order.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NoticeMsgListDto implements Parcelable {

    public ArrayList<NoticeMsgDto> dtos;
    /**
     * isShowTime and isNeedShowTime are separate flags, each parcelled as its own byte; nothing
     * here ties one to the other.
     */
    public boolean isShowTime;
    public String timeTips;
    /**
     * Boxed so that a missing type stays null through writeValue and readValue.
     */
    public Integer businessTypeId;
    public boolean isLastRead;
    public long time;
    public String type;
    public String icon;
    public boolean isNeedShowTime;

    public NoticeMsgListDto() {

    }

    public static final Creator<NoticeMsgListDto> CREATOR = new Creator<NoticeMsgListDto>() {

        @Override
        public NoticeMsgListDto createFromParcel(Parcel source) {
            return parseFromParcel(source);
        }

        @Override
        public NoticeMsgListDto[] newArray(int size) {
            return newListDtoArray(size);
        }

        public NoticeMsgListDto[] newListDtoArray(int size) {
            return new NoticeMsgListDto[size];
        }

        public NoticeMsgListDto parseFromParcel(Parcel source) {
            return new NoticeMsgListDto(source);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list comes first. An empty list and a null list both round-trip, and the null one
        // comes back as null.
        dest.writeTypedList(dtos);
        dest.writeByte(isShowTime ? (byte) 1 : (byte) 0);
        dest.writeString(timeTips);
        dest.writeValue(businessTypeId);
        dest.writeByte(isLastRead ? (byte) 1 : (byte) 0);
        dest.writeLong(time);
        dest.writeString(type);
        dest.writeString(icon);
        // Each of the three booleans takes one byte, 1 for true and 0 for false, and is read back
        // at the same position with a non-zero check.
        dest.writeByte(isNeedShowTime ? (byte) 1 : (byte) 0);
    }

    public NoticeMsgListDto(Parcel source) {
        dtos = source.createTypedArrayList(NoticeMsgDto.CREATOR);
        isShowTime = source.readByte() != 0;
        timeTips = source.readString();
        businessTypeId = (Integer) source.readValue(Integer.class.getClassLoader());
        isLastRead = source.readByte() != 0;
        time = source.readLong();
        type = source.readString();
        icon = source.readString();
        isNeedShowTime = source.readByte() != 0;
    }

}
