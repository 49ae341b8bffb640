/*
 * Combines a page count, one summary object and a list of detail lines, and carries them across an
 * Android Parcel after the fields of ResponseBase. The order is totalPage, then the summary, then
 * the list. The Parcel constructor reads the three back in that same order.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MshXianXiaNotArriveBillDetailInfo extends ResponseBase implements Parcelable {
    /**
     * totalPage
     */
    public String totalPage;
    public MshXianXiaNotArriveBillTotalDto notArrivedBillTotal;
    public ArrayList<MshXianXiaNotArriveBillDetailDto> notArrivedBills;

    public MshXianXiaNotArriveBillDetailInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.totalPage);
        // writeParcelable stores the class name before the object, so a null summary survives the
        // trip and comes back as null.
        dest.writeParcelable(this.notArrivedBillTotal, flags);
        dest.writeTypedList(this.notArrivedBills);
    }

    protected MshXianXiaNotArriveBillDetailInfo(Parcel in) {
        super(in);
        this.totalPage = in.readString();
        // The class's own loader is passed so the summary class can be found when the name written
        // by writeParcelable is resolved.
        this.notArrivedBillTotal = in.readParcelable(MshXianXiaNotArriveBillTotalDto.class
                .getClassLoader());
        // A null list written as a -1 count is restored as null, not empty.
        this.notArrivedBills = in.createTypedArrayList(MshXianXiaNotArriveBillDetailDto.CREATOR);
    }

    public static final Creator<MshXianXiaNotArriveBillDetailInfo> CREATOR = new Creator<MshXianXiaNotArriveBillDetailInfo>() {
        @Override
        public MshXianXiaNotArriveBillDetailInfo createFromParcel(Parcel source) {
            return new MshXianXiaNotArriveBillDetailInfo(source);
        }

        @Override
        public MshXianXiaNotArriveBillDetailInfo[] newArray(int size) {
            return new MshXianXiaNotArriveBillDetailInfo[size];
        }
    };
}
