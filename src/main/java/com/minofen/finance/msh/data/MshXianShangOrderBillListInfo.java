/*
 * Wraps one page of bill rows with a page count and carries them through a Parcel. After the
 * ResponseBase part, it writes totalPage as a string and then the row list. The constructor reads
 * them back in that order.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class MshXianShangOrderBillListInfo extends ResponseBase {

    /**
     * Kept as a string, so paging code must parse it before using it as a number.
     */
    public String totalPage;

    /**
     * The elements are MshXianShangBillOrderListDto, and that class's CREATOR rebuilds them at the
     * matching point in the constructor.
     */
    public List<MshXianShangBillOrderListDto> billList;

    public static final Parcelable.Creator<MshXianShangOrderBillListInfo> CREATOR = new Parcelable.Creator<MshXianShangOrderBillListInfo>() {
        @Override
        public MshXianShangOrderBillListInfo createFromParcel(Parcel source) {
            return new MshXianShangOrderBillListInfo(source);
        }

        @Override
        public MshXianShangOrderBillListInfo[] newArray(int size) {
            return new MshXianShangOrderBillListInfo[size];
        }
    };

    public MshXianShangOrderBillListInfo() {
        super();
    }

    protected MshXianShangOrderBillListInfo(Parcel in) {
        super(in);
        this.totalPage = in.readString();
        // A null list written by writeTypedList comes back as null here, while an empty one comes
        // back empty.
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
