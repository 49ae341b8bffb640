/*
 * Carries a list of selectable bills as a Parcelable response: base state first, then the list
 * written as a typed list.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MshXianXiaSelectRepayInfo extends ResponseBase implements Parcelable {

    public static final Creator<MshXianXiaSelectRepayInfo> CREATOR = new Creator<MshXianXiaSelectRepayInfo>() {
        @Override
        public MshXianXiaSelectRepayInfo createFromParcel(Parcel source) {
            return new MshXianXiaSelectRepayInfo(source);
        }

        @Override
        public MshXianXiaSelectRepayInfo[] newArray(int size) {
            return new MshXianXiaSelectRepayInfo[size];
        }
    };

    public ArrayList<MshXianXiaSelectRepayDto> bills;

    public MshXianXiaSelectRepayInfo() {
    }

    protected MshXianXiaSelectRepayInfo(Parcel in) {
        super(in);
        // A null list written by writeTypedList reads back as null, so callers must handle both
        // null and empty lists.
        this.bills = in.createTypedArrayList(MshXianXiaSelectRepayDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the element count and each element's fields without class names, which is why
        // reading needs the element CREATOR.
        dest.writeTypedList(this.bills);
    }
}
