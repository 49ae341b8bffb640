/*
 * Wraps a response holding a list of MshXianXiaBillListDto entries and carries it through an
 * Android Parcel, with the parent fields first and the list after.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MshXianXiaBillListInfo extends ResponseBase implements Parcelable {
    /**
     * Each entry uses MshXianXiaBillListDto's own parcel layout.
     */
    public ArrayList<MshXianXiaBillListDto> bills;

    public MshXianXiaBillListInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.bills);
    }

    protected MshXianXiaBillListInfo(Parcel in) {
        super(in);
        // A null bills list was written as a -1 count and is restored as null, so callers cannot
        // assume an empty list.
        this.bills = in.createTypedArrayList(MshXianXiaBillListDto.CREATOR);
    }

    public static final Creator<MshXianXiaBillListInfo> CREATOR = new Creator<MshXianXiaBillListInfo>() {
        @Override
        public MshXianXiaBillListInfo createFromParcel(Parcel source) {
            return new MshXianXiaBillListInfo(source);
        }

        @Override
        public MshXianXiaBillListInfo[] newArray(int size) {
            return new MshXianXiaBillListInfo[size];
        }
    };
}
