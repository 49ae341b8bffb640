/*
 * Carries one statement across an Android Parcel: fifteen strings for paging, identifiers, dates,
 * totals and state codes, plus its list of MshXianXiaBillDto detail rows. The fields of
 * ResponseBase go first, then the strings in declaration order, then the detail list last. The
 * Parcel constructor mirrors that order exactly. Since every value is positional, a new field has
 * to be added at the same place in writeToParcel and in the constructor.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class MshXianXiaBillInfo extends ResponseBase implements Parcelable {
    /**
     * totalPage
     */
    public String totalPage;
    /**
     * statementNo
     */
    public String statementNo;
    /**
     * statementDay
     */
    public String statementDay;
    /**
     * paymentDueDay
     */
    public String paymentDueDay;
    /**
     * currentTotal
     */
    public String currentTotal;
    /**
     * currentConsume
     */
    public String currentConsume;
    /**
     * currentInterest
     */
    public String currentInterest;
    /**
     * acutalPayment
     */
    public String acutalPayment;
    /**
     * overduePayment
     */
    public String overduePayment;

    /**
     * statementState
     */
    public String statementState;


    /**
     * statementStateCode
     */
    public String statementStateCode;

    /**
     * repayStatus
     */
    public String repayStatus;
    /**
     * repayStatusCode
     */
    public String repayStatusCode;
    /**
     * statementYear
     */
    public String statementYear;
    /**
     * statementMonth
     */
    public String statementMonth;


    /**
     * Detail rows of the statement. Each element is rebuilt through MshXianXiaBillDto.CREATOR, and
     * a null list comes back as null rather than empty.
     */
    public ArrayList<MshXianXiaBillDto> billDetails;

    public MshXianXiaBillInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.totalPage);
        dest.writeString(this.statementNo);
        dest.writeString(this.statementDay);
        dest.writeString(this.paymentDueDay);
        dest.writeString(this.currentTotal);
        dest.writeString(this.currentConsume);
        dest.writeString(this.currentInterest);
        dest.writeString(this.acutalPayment);
        dest.writeString(this.overduePayment);
        dest.writeString(this.statementState);
        // statementState and statementStateCode are written as an adjacent pair, as are
        // repayStatus and repayStatusCode. The reader takes them back in the same adjacent
        // positions.
        dest.writeString(this.statementStateCode);
        dest.writeString(this.repayStatus);
        dest.writeString(this.repayStatusCode);
        dest.writeString(this.statementYear);
        dest.writeString(this.statementMonth);
        // The list goes last, after all fifteen strings, so the constructor reads it only after
        // statementMonth.
        dest.writeTypedList(this.billDetails);
    }

    protected MshXianXiaBillInfo(Parcel in) {
        super(in);
        this.totalPage = in.readString();
        this.statementNo = in.readString();
        this.statementDay = in.readString();
        this.paymentDueDay = in.readString();
        this.currentTotal = in.readString();
        this.currentConsume = in.readString();
        this.currentInterest = in.readString();
        this.acutalPayment = in.readString();
        this.overduePayment = in.readString();
        this.statementState = in.readString();
        this.statementStateCode = in.readString();
        this.repayStatus = in.readString();
        this.repayStatusCode = in.readString();
        this.statementYear = in.readString();
        this.statementMonth = in.readString();
        // Reading this before the strings would take the list's count as text. It must stay after
        // statementMonth to match writeToParcel.
        this.billDetails = in.createTypedArrayList(MshXianXiaBillDto.CREATOR);
    }

    public static final Creator<MshXianXiaBillInfo> CREATOR = new Creator<MshXianXiaBillInfo>() {
        @Override
        public MshXianXiaBillInfo createFromParcel(Parcel source) {
            return new MshXianXiaBillInfo(source);
        }

        @Override
        public MshXianXiaBillInfo[] newArray(int size) {
            return new MshXianXiaBillInfo[size];
        }
    };
}
