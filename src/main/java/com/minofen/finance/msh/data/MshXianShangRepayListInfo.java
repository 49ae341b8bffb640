/*
 * Wraps a response whose payload is a list of MshXianShangRepayListDto items and lets it travel
 * through an Android Parcel. The parent's fields go first and the list follows, in the same order
 * on write and on read.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class MshXianShangRepayListInfo extends ResponseBase implements Parcelable {

    public List<MshXianShangRepayListDto> repaymentList;

    @Override
    public int describeContents() {
        return 0;
    }

    public MshXianShangRepayListInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as a -1 count and comes back as null, not as an empty list.
        dest.writeTypedList(this.repaymentList);
    }

    protected MshXianShangRepayListInfo(Parcel in) {
        super(in);
        // Though the field is declared as a List, it is rebuilt as an ArrayList, one element at a
        // time through the item class's CREATOR.
        this.repaymentList = in.createTypedArrayList(MshXianShangRepayListDto.CREATOR);
    }

    public static final Creator<MshXianShangRepayListInfo> CREATOR = new Creator<MshXianShangRepayListInfo>() {
        @Override
        public MshXianShangRepayListInfo createFromParcel(Parcel source) {
            return new MshXianShangRepayListInfo(source);
        }

        @Override
        public MshXianShangRepayListInfo[] newArray(int size) {
            return new MshXianShangRepayListInfo[size];
        }
    };
}
