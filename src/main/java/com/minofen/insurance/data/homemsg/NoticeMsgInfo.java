/*
 * Response for the notice message list: base response fields followed by account and phone
 * identifiers, a cache marker, a read flag, the message count, a timestamp and the list of
 * NoticeMsgDto entries. The write order differs from declaration order, and after super(in) the
 * constructor matches it one for one.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class NoticeMsgInfo extends ResponseBase {

    public ArrayList<NoticeMsgDto> messageList;
    /**
     * A primitive int stored separately from messageList; nothing here keeps it equal to the list
     * size.
     */
    public int messageCount;
    public long dataTime;
    public boolean readIn;

    public String accountId;
    public String phoneNo;

    /**
     * Kept as a String, whereas HomeMsgCountLastOpenResponse keeps its cache flag as a boolean.
     */
    public String isCacheData;

    public NoticeMsgInfo() {
        super();
    }

    public static final Creator<NoticeMsgInfo> CREATOR = new Creator<NoticeMsgInfo>() {

        @Override
        public NoticeMsgInfo createFromParcel(Parcel source) {
            return parseFromParcel(source);
        }

        @Override
        public NoticeMsgInfo[] newArray(int size) {
            return newInfoArray(size);
        }

        public NoticeMsgInfo[] newInfoArray(int size) {
            return new NoticeMsgInfo[size];
        }

        public NoticeMsgInfo parseFromParcel(Parcel source) {
            return new NoticeMsgInfo(source);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(phoneNo);
        dest.writeString(isCacheData);
        dest.writeString(accountId);
        // readIn goes out as a single byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.readIn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.messageCount);
        dest.writeLong(this.dataTime);
        // Written last, so the variable-length list ends the stream; a null list reads back as
        // null.
        dest.writeTypedList(this.messageList);
    }

    public NoticeMsgInfo(Parcel in) {
        super(in);
        this.phoneNo = in.readString();
        this.isCacheData = in.readString();
        this.accountId = in.readString();
        this.readIn = in.readByte() != 0;
        this.messageCount = in.readInt();
        this.dataTime = in.readLong();
        this.messageList = in.createTypedArrayList(NoticeMsgDto.CREATOR);
    }

}
