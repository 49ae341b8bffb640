/*
 * Payload of the home message response: a general message list, a to-do message list and two
 * counts kept as strings. NewHomeMsgResponse writes it as a nested Parcelable, and it is rebuilt
 * here in the same order it was written.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.insurance.data.HomeMessageBean;

import java.util.ArrayList;

public class NewHomeMsgListData implements Parcelable {

    /**
     * Elements are HomeMessageBean, rebuilt through its CREATOR; a null list survives the parcel
     * as null rather than as an empty list.
     */
    public ArrayList<HomeMessageBean> messageList;
    public ArrayList<HomeMessageBean> todoMessageList;
    /**
     * Kept as text, so any arithmetic needs parsing first, and a null count survives the parcel as
     * null.
     */
    public String messageCount;
    public String serviceMessageCount;

    public NewHomeMsgListData() {

    }

    public static final Creator<NewHomeMsgListData> CREATOR = new Creator<NewHomeMsgListData>() {

        @Override
        public NewHomeMsgListData createFromParcel(Parcel source) {
            return parseFromParcel(source);
        }

        @Override
        public NewHomeMsgListData[] newArray(int size) {
            return newListDataArray(size);
        }

        public NewHomeMsgListData[] newListDataArray(int size) {
            return new NewHomeMsgListData[size];
        }

        public NewHomeMsgListData parseFromParcel(Parcel source) {
            return new NewHomeMsgListData(source);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both lists go before the two counts. The constructor reads messageList first, so
        // swapping these two writes would silently put to-do items into the general list.
        dest.writeTypedList(messageList);
        dest.writeTypedList(todoMessageList);
        dest.writeString(messageCount);
        dest.writeString(serviceMessageCount);
    }

    public NewHomeMsgListData(Parcel source) {
        messageList = source.createTypedArrayList(HomeMessageBean.CREATOR);
        todoMessageList = source.createTypedArrayList(HomeMessageBean.CREATOR);
        messageCount = source.readString();
        serviceMessageCount = source.readString();
    }

}
