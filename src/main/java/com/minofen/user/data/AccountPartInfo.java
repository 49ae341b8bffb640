/*
 * Holds the account's nickname, head image, phone, third-party binding flags and list of
 * third-party accounts on top of ResponseBase, and can pass between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, starting with
 * the superclass part, or values read back land in the wrong fields.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class AccountPartInfo extends ResponseBase {

    public String nickName;
    public String headImg;
    public String phone;
    public boolean boundWechat;
    public boolean boundQQ;
    public boolean boundAlipay;
    public ArrayList<ThirdAccountInfo> thirdAccountList;

    public AccountPartInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields are written first, to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.nickName);
        dest.writeString(this.headImg);
        dest.writeString(this.phone);
        // Booleans travel as single bytes, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.boundWechat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.boundQQ ? (byte) 1 : (byte) 0);
        dest.writeByte(this.boundAlipay ? (byte) 1 : (byte) 0);
        // Written as a typed list so createTypedArrayList can rebuild it with
        // ThirdAccountInfo.CREATOR; a null list reads back as null.
        dest.writeTypedList(this.thirdAccountList);
    }

    protected AccountPartInfo(Parcel in) {
        super(in);
        this.nickName = in.readString();
        this.headImg = in.readString();
        this.phone = in.readString();
        this.boundWechat = in.readByte() != 0;
        this.boundQQ = in.readByte() != 0;
        this.boundAlipay = in.readByte() != 0;
        this.thirdAccountList = in.createTypedArrayList(ThirdAccountInfo.CREATOR);
    }

    /**
     * The platform uses this to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<AccountPartInfo> CREATOR = new Parcelable.Creator<AccountPartInfo>() {
        @Override
        public AccountPartInfo createFromParcel(Parcel source) {
            return new AccountPartInfo(source);
        }

        @Override
        public AccountPartInfo[] newArray(int size) {
            return new AccountPartInfo[size];
        }
    };
}
