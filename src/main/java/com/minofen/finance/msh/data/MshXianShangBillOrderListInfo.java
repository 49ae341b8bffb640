/*
 * Wraps one page of bill rows with a page count and carries them through a Parcel. After the
 * ResponseBase part it writes totalPage as a string, then the row list, with each row flattened by
 * MshXianShangBillOrderListDto. The constructor reads them back in that order.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class MshXianShangBillOrderListInfo extends ResponseBase {

    /**
     * Kept as a string, so paging code must parse it before comparing page numbers.
     */
    public String totalPage;

    /**
     * A null list stays null across the parcel, because writeTypedList stores -1 and
     * createTypedArrayList returns null for it. An empty list comes back empty.
     */
    public List<MshXianShangBillOrderListDto> billList;

    public static final Parcelable.Creator<MshXianShangBillOrderListInfo> CREATOR = new Parcelable.Creator<MshXianShangBillOrderListInfo>() {
        @Override
        public MshXianShangBillOrderListInfo createFromParcel(Parcel source) {
            return new MshXianShangBillOrderListInfo(source);
        }

        @Override
        public MshXianShangBillOrderListInfo[] newArray(int size) {
            return new MshXianShangBillOrderListInfo[size];
        }
    };

    public MshXianShangBillOrderListInfo() {
        super();
    }

    protected MshXianShangBillOrderListInfo(Parcel in) {
        super(in);
        this.totalPage = in.readString();
        // Uses the row class's CREATOR, at the same position where writeToParcel wrote the list.
        this.billList = in.createTypedArrayList(MshXianShangBillOrderListDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.totalPage);
        // Written after totalPage, matching the read order in the constructor.
        dest.writeTypedList(this.billList);
    }
}
