/*
 * Top-level response for the home message feed: the base response fields, then a nested
 * NewHomeMsgListData and a dataTime string, all parcelled in that order.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class NewHomeMsgResponse extends ResponseBase {

    public NewHomeMsgListData data;
    /**
     * Kept as a String, unlike the long dataTime in the count and notice responses.
     */
    public String dataTime;

    public NewHomeMsgResponse() {
        super();
    }

    public static final Creator<NewHomeMsgResponse> CREATOR = new Creator<NewHomeMsgResponse>() {

        @Override
        public NewHomeMsgResponse createFromParcel(Parcel source) {
            return parseFromParcel(source);
        }

        @Override
        public NewHomeMsgResponse[] newArray(int size) {
            return newResponseArray(size);
        }

        public NewHomeMsgResponse[] newResponseArray(int size) {
            return new NewHomeMsgResponse[size];
        }

        public NewHomeMsgResponse parseFromParcel(Parcel source) {
            return new NewHomeMsgResponse(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name before the object's fields, so the reader needs a
        // class loader that can find NewHomeMsgListData; a null data value writes a null marker
        // and reads back as null.
        dest.writeParcelable(data, flags);
        dest.writeString(dataTime);
    }

    public NewHomeMsgResponse(Parcel in) {
        super(in);
        data = in.readParcelable(NewHomeMsgListData.class.getClassLoader());
        dataTime = in.readString();
    }
}
