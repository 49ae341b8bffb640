package com.minofen.videoclaim.http.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields that every claim API reply carries. success is a Boolean so that a reply without it
 * reads as null, not false. Subclasses write their own fields after these, in the same order on
 * read and write.
 */
public class ResponseBase implements Parcelable {
    public Boolean success;
    public String code;
    public String message;

    public ResponseBase() {
    }

    protected ResponseBase(Parcel in) {
        success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        code = in.readString();
        message = in.readString();
    }

    public static final Creator<ResponseBase> CREATOR = new Creator<ResponseBase>() {
        @Override
        public ResponseBase createFromParcel(Parcel in) {
            return new ResponseBase(in);
        }

        @Override
        public ResponseBase[] newArray(int size) {
            return new ResponseBase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        dest.writeString(code);
        dest.writeString(message);
    }
}
