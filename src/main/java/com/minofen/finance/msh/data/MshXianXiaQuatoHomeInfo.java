/*
 * Wraps a link string and one nested home DTO in a Parcelable response. The nested DTO is written
 * with writeParcelable, so its own base state, amounts and bills travel inside this object's
 * Parcel after the link.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MshXianXiaQuatoHomeInfo extends ResponseBase implements Parcelable {

    public static final Creator<MshXianXiaQuatoHomeInfo> CREATOR = new Creator<MshXianXiaQuatoHomeInfo>() {
        @Override
        public MshXianXiaQuatoHomeInfo createFromParcel(Parcel source) {
            return new MshXianXiaQuatoHomeInfo(source);
        }

        @Override
        public MshXianXiaQuatoHomeInfo[] newArray(int size) {
            return new MshXianXiaQuatoHomeInfo[size];
        }
    };
    //问题链接
    public String questionLink;

    // 额度
    public MshXianXiaQuatoHomeDto scanCodeCreditMoneyRepaymentPlan;

    public MshXianXiaQuatoHomeInfo() {
    }

    protected MshXianXiaQuatoHomeInfo(Parcel in) {
        super(in);
        this.questionLink = in.readString();
        // The DTO's class loader lets readParcelable resolve the class named in the stream; a plan
        // written as null reads back as null.
        this.scanCodeCreditMoneyRepaymentPlan = in.readParcelable(MshXianXiaQuatoHomeDto.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.questionLink);
        dest.writeParcelable(this.scanCodeCreditMoneyRepaymentPlan, flags);
    }
}
