/*
 * Wraps the real-name verification result of a network response. The outer ResponseBase subclass
 * holds a single nested AccountRealNameResult, and both are Parcelable. The outer writeToParcel
 * writes ResponseBase data, then the nested object through writeParcelable, which records its
 * class name so readParcelable can find the nested CREATOR with the supplied class loader. The
 * nested result writes its strings, flags and one int in a fixed order and reads them back in the
 * same order.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class AccountRealNameInfo extends ResponseBase {

    public AccountRealNameInfo.AccountRealNameResult result;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null result is allowed: writeParcelable writes a null marker, and readParcelable
        // returns null for it.
        dest.writeParcelable(result, flags);
    }

    public AccountRealNameInfo() {
    }

    public AccountRealNameInfo(Parcel in) {
        super(in);
        // Passes the nested class's loader so the class named in the parcel can be loaded when the
        // result is rebuilt.
        result = in.readParcelable(AccountRealNameInfo.AccountRealNameResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<AccountRealNameInfo> CREATOR = new Parcelable.Creator<AccountRealNameInfo>() {
        @Override
        public AccountRealNameInfo createFromParcel(Parcel source) {
            return new AccountRealNameInfo(source);
        }

        @Override
        public AccountRealNameInfo[] newArray(int size) {
            return new AccountRealNameInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Its fields overlap with AccountInfo's verification and identity fields, but it has its own
     * parcel layout, so the two cannot read each other's data.
     */
    public static class AccountRealNameResult implements Parcelable {

        public String realNameAuthStatus;
        public String realNameAuthStatusDes;
        public boolean ocrAuth;
        public boolean simpleAuth;
        public boolean faceAuth;
        public boolean bankCardAuth;

        public String manualWorkState;
        public String manualWorkUrl;
        public String level;

        public String certificateType;
        public String certificateNo;
        public String gender;
        public String birthday;
        public int acctInfoComplete;
        public String userName;
        public String existBankCard;

        public static final Creator<AccountRealNameResult> CREATOR = new Creator<AccountRealNameResult>() {
            @Override
            public AccountRealNameResult createFromParcel(Parcel source) {
                return new AccountRealNameResult(source);
            }

            @Override
            public AccountRealNameResult[] newArray(int size) {
                return new AccountRealNameResult[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(realNameAuthStatus);
            dest.writeString(realNameAuthStatusDes);

            // simpleAuth is written before ocrAuth, the reverse of the declaration order. The
            // constructor reads them in this same order, so the two must change together.
            dest.writeByte(simpleAuth ? (byte) 1 : 0);
            dest.writeByte(ocrAuth ? (byte) 1 : 0);
            dest.writeByte(faceAuth ? (byte) 1 : 0);
            dest.writeByte(bankCardAuth ? (byte) 1 : 0);

            dest.writeString(manualWorkState);
            dest.writeString(manualWorkUrl);
            dest.writeString(level);

            dest.writeString(certificateType);
            dest.writeString(certificateNo);
            dest.writeString(gender);
            dest.writeString(birthday);
            // acctInfoComplete is the only int in this layout. A value of 1 written here is read
            // back with readInt as 1, between birthday and userName.
            dest.writeInt(acctInfoComplete);
            dest.writeString(userName);
            dest.writeString(existBankCard);
        }

        /**
         * Leaves strings null, flags false and acctInfoComplete at 0.
         */
        public AccountRealNameResult() {
        }

        public AccountRealNameResult(Parcel in) {
            this.realNameAuthStatus = in.readString();
            this.realNameAuthStatusDes = in.readString();

            this.simpleAuth = in.readByte() != 0;
            this.ocrAuth = in.readByte() != 0;
            this.faceAuth = in.readByte() != 0;
            this.bankCardAuth = in.readByte() != 0;

            this.manualWorkState = in.readString();
            this.manualWorkUrl = in.readString();
            this.level = in.readString();

            this.certificateType = in.readString();
            this.certificateNo = in.readString();
            this.gender = in.readString();
            this.birthday = in.readString();
            this.acctInfoComplete = in.readInt();
            this.userName = in.readString();
            this.existBankCard = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
