/*
 * One page of income or payout records from the server, with its paging figures kept as strings,
 * that can be written to and read back from a Parcel.
 */
package com.minofen.finance.smallchange.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class AccountIncomePayoutRecordInfo extends ResponseBase{
    public String totalPage;
    public String pageSize;
    public ArrayList<RecordList> recordList;

    protected AccountIncomePayoutRecordInfo(Parcel in) {
        // Reads follow writeToParcel's write order exactly: totalPage, pageSize, then the list.
        totalPage = in.readString();
        pageSize = in.readString();
        // Pairs with writeTypedList: a null list written there comes back as null here, and each
        // element is rebuilt through RecordList.CREATOR.
        recordList = in.createTypedArrayList(RecordList.CREATOR);
    }

    public static final Creator<AccountIncomePayoutRecordInfo> CREATOR = new Creator<AccountIncomePayoutRecordInfo>() {
        @Override
        public AccountIncomePayoutRecordInfo createFromParcel(Parcel source) {
            return new AccountIncomePayoutRecordInfo(source);
        }

        @Override
        public AccountIncomePayoutRecordInfo[] newArray(int size) {
            return new AccountIncomePayoutRecordInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalPage);
        dest.writeString(pageSize);
        dest.writeTypedList(recordList);
    }
}
