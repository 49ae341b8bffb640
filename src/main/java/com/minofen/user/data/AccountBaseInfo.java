/*
 * Carries basic account profile values from a network response and lets them pass between Android
 * components as a Parcelable. writeToParcel first lets ResponseBase write its own data, then
 * writes these fields in a fixed order. The Parcel constructor calls super(in) and reads the
 * fields back in exactly that order. The two sequences must stay aligned field for field, or every
 * later value lands in the wrong field. CREATOR is what Android uses to rebuild instances through
 * that constructor.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class AccountBaseInfo extends ResponseBase {

    /**
     * Written with writeStringArray, which stores its own length, so a null array comes back as
     * null rather than as an empty array.
     */
    public String[] thirdAccountTypes;
    public String province;
    public String city;
    public String district;
    public String location;
    public String pointCount;
    public String nickName;
    public String headImg;
    public String hasAddressList;
    public String email;
    public String tradingPasswdState;
    public String tradingPasswdDescription;
    public String existBankCard;
    public String isfin;
    public String askUrl;
    public String answerUrl;
    public String phone;
    public String gender;
    public String birthday;
    public String pointLevel;
    /**
     * The three binding flags travel as single bytes, 1 for true and 0 for false. The constructor
     * treats any non-zero byte as true.
     */
    public boolean boundWechat;
    public boolean boundQQ;
    public boolean boundAlipay;


    public static final Parcelable.Creator<AccountBaseInfo> CREATOR = new Parcelable.Creator<AccountBaseInfo>() {
        @Override
        public AccountBaseInfo createFromParcel(Parcel source) {
            return new AccountBaseInfo(source);
        }

        @Override
        public AccountBaseInfo[] newArray(int size) {
            return new AccountBaseInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first, because the Parcel constructor calls super(in) before reading these
        // fields, so ResponseBase's data sits at the front of the parcel.
        super.writeToParcel(dest, flags);
        dest.writeStringArray(this.thirdAccountTypes);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.location);
        dest.writeString(this.pointCount);
        dest.writeString(this.nickName);
        dest.writeString(this.headImg);
        dest.writeString(this.hasAddressList);
        dest.writeString(this.email);
        dest.writeString(this.tradingPasswdState);
        dest.writeString(this.tradingPasswdDescription);
        dest.writeString(this.existBankCard);
        dest.writeString(this.isfin);
        dest.writeString(this.askUrl);
        dest.writeString(this.answerUrl);
        dest.writeString(this.phone);
        dest.writeString(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.pointLevel);
        dest.writeByte(boundWechat ? (byte) 1 : 0);
        dest.writeByte(boundQQ ? (byte) 1 : 0);
        dest.writeByte(boundAlipay ? (byte) 1 : 0);
    }

    /**
     * Leaves every field at its default (null strings, false flags), for instances filled in
     * directly rather than rebuilt from a parcel.
     */
    public AccountBaseInfo() {
    }

    public AccountBaseInfo(Parcel in) {
        super(in);
        this.thirdAccountTypes = in.createStringArray();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.location = in.readString();
        this.pointCount = in.readString();
        this.nickName = in.readString();
        this.headImg = in.readString();
        this.hasAddressList = in.readString();
        this.email = in.readString();
        this.tradingPasswdState = in.readString();
        this.tradingPasswdDescription = in.readString();
        this.existBankCard = in.readString();
        this.isfin = in.readString();
        this.askUrl = in.readString();
        this.answerUrl = in.readString();
        this.phone = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
        this.pointLevel = in.readString();
        // Example: writeByte wrote 1 for a bound WeChat account, so readByte returns 1 and the
        // flag becomes true; a 0 gives false.
        this.boundWechat = in.readByte() != 0;
        this.boundQQ = in.readByte() != 0;
        this.boundAlipay = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
