/*
 * Parcelable response giving a short credit status, with three status strings and a flag for
 * whether a wallet credit line exists, on top of the ResponseBase fields. The base part is
 * parceled first, then the three strings, then the flag as a single byte, in the same order on
 * both sides.
 */
package com.minofen.finance.msh.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

/**
 * MshSimpleCreditInfo
 */
public class MshSimpleCreditInfo extends ResponseBase implements Parcelable {

    /**
     * 认证状态
     */
    public String creditStatus;

    /**
     * 交易密码状态
     */
    public String tradePasswordStatus;

    /**
     * 主动开通状态
     */
    public String qmhCreditStatus;

    /**
     * 是否有信用钱包额度
     */
    public boolean haveCredit;

    public MshSimpleCreditInfo() {
    }

    protected MshSimpleCreditInfo(Parcel in) {
        super(in);
        creditStatus = in.readString();
        tradePasswordStatus = in.readString();
        qmhCreditStatus = in.readString();
        // Parcel has no boolean read here, so the flag travels as a byte: any nonzero value
        // becomes true, and 0 becomes false.
        haveCredit = in.readByte() != 0;
    }

    public static final Creator<MshSimpleCreditInfo> CREATOR = new Creator<MshSimpleCreditInfo>() {
        @Override
        public MshSimpleCreditInfo createFromParcel(Parcel in) {
            return new MshSimpleCreditInfo(in);
        }

        @Override
        public MshSimpleCreditInfo[] newArray(int size) {
            return new MshSimpleCreditInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(creditStatus);
        dest.writeString(tradePasswordStatus);
        dest.writeString(qmhCreditStatus);
        // Writes 1 for true and 0 for false, the last value read by the Parcel constructor.
        dest.writeByte((byte) (haveCredit ? 1 : 0));
    }
}
