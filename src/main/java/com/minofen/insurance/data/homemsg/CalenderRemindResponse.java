/*
 * Wraps a list of calendar reminders in the shared ResponseBase so the whole response can be
 * parcelled. The base class writes and reads its own fields first, then this class appends the
 * reminder list, and the constructor mirrors that sequence.
 */
package com.minofen.insurance.data.homemsg;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class CalenderRemindResponse extends ResponseBase {


    public ArrayList<CalenderRemindInfo> data;

    public CalenderRemindResponse() {
        super();
    }

    public static final Creator<CalenderRemindResponse> CREATOR = new Creator<CalenderRemindResponse>() {

        @Override
        public CalenderRemindResponse createFromParcel(Parcel source) {
            return parseFromParcel(source);
        }

        @Override
        public CalenderRemindResponse[] newArray(int size) {
            return newResponseArray(size);
        }

        public CalenderRemindResponse[] newResponseArray(int size) {
            return new CalenderRemindResponse[size];
        }

        public CalenderRemindResponse parseFromParcel(Parcel source) {
            return new CalenderRemindResponse(source);
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first, because the Parcel constructor calls super(source) before reading data,
        // so the base fields have to lead in the stream.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }

    public CalenderRemindResponse(Parcel source) {
        super(source);
        // A null list written by writeTypedList comes back as null, not as an empty list; each
        // element is rebuilt through CalenderRemindInfo.CREATOR.
        data = source.createTypedArrayList(CalenderRemindInfo.CREATOR);
    }
}
