/*
 * Holds the full account record from a network response, including identity, real-name
 * verification flags, address and points data, and passes it between Android components as a
 * Parcelable. writeToParcel writes ResponseBase's data through super, then each field in a fixed
 * sequence. The Parcel constructor reads them back in the same sequence after super(in). The write
 * order differs from the declaration order (realNameAuthStatus comes before email, for example),
 * so a new field must go at the same position in both methods, not follow the declarations.
 */
package com.minofen.user.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class AccountInfo extends ResponseBase {

    public String certificateType;
    public String certificateNo;
    public String userName;
    public String gender;
    public String birthday;
    public String[] thirdAccountTypes;
    public String province;
    public String city;
    public String district;
    public String location;
    public String pointCount;
    public String nickName;
    public String headPicUrl;
    public String hasAddressList;
    public String email;
    public String tradingPasswdState;
    public String tradingPasswdDescription;
    public String existBankCard;
    public String isfin;
    public String realNameAuthStatus;
    public String realNameAuthStatusDes;
    /**
     * Sent with writeInt and read with readInt, so its slot must be read as an int, not as a
     * string like its neighbours.
     */
    public int acctInfoComplete;
    public String askUrl;
    public String answerUrl;
    public String phoneNo;
    public boolean ocrAuth;
    public boolean simpleAuth;
    public boolean faceAuth;
    public boolean bankCardAuth;
    public String level;
    public String manualWorkState;
    public String manualWorkUrl;
    public String pointLevel;

    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first so the layout starts with ResponseBase's data, matching super(in) at the
        // start of the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(certificateType);

        dest.writeString(certificateNo);
        dest.writeString(userName);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeStringArray(thirdAccountTypes);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(location);
        dest.writeString(pointCount);
        dest.writeString(nickName);
        dest.writeString(headPicUrl);
        dest.writeString(hasAddressList);
        // realNameAuthStatus and its description are written here, before email, and the
        // constructor reads them at the same position.
        dest.writeString(realNameAuthStatus);

        dest.writeString(realNameAuthStatusDes);
        dest.writeString(email);
        dest.writeString(tradingPasswdState);
        dest.writeString(tradingPasswdDescription);
        dest.writeString(existBankCard);
        dest.writeString(isfin);
        dest.writeInt(acctInfoComplete);
        dest.writeString(askUrl);
        dest.writeString(answerUrl);
        dest.writeString(phoneNo);

        // The four verification flags go out as bytes in the order ocr, simple, face, bank card,
        // and the constructor reads them in that same order.
        dest.writeByte(ocrAuth ? (byte) 1 : 0);
        dest.writeByte(simpleAuth ? (byte) 1 : 0);
        dest.writeByte(faceAuth ? (byte) 1 : 0);
        dest.writeByte(bankCardAuth ? (byte) 1 : 0);

        dest.writeString(level);

        dest.writeString(manualWorkState);
        dest.writeString(manualWorkUrl);
        // pointCount is written a second time at the end, and the constructor reads it again at
        // the same spot. Both extra entries must be kept or removed together, or pointLevel would
        // be read from the wrong slot.
        dest.writeString(pointCount);
        dest.writeString(pointLevel);
    }

    /**
     * Leaves strings null, flags false and acctInfoComplete at zero.
     */
    public AccountInfo(){}

    public AccountInfo(Parcel in) {
        super(in);
        this.certificateType = in.readString();
        this.certificateNo = in.readString();
        this.userName = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
        this.thirdAccountTypes = in.createStringArray();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.location = in.readString();
        this.pointCount = in.readString();
        this.nickName = in.readString();
        this.headPicUrl = in.readString();
        this.hasAddressList = in.readString();
        this.realNameAuthStatus = in.readString();
        this.realNameAuthStatusDes = in.readString();
        this.email = in.readString();
        this.tradingPasswdState = in.readString();
        this.tradingPasswdDescription = in.readString();
        this.existBankCard = in.readString();
        this.isfin = in.readString();
        this.acctInfoComplete = in.readInt();
        this.askUrl = in.readString();
        this.answerUrl = in.readString();
        this.phoneNo = in.readString();
        this.ocrAuth = in.readByte() != 0;
        this.simpleAuth = in.readByte() != 0;
        this.faceAuth = in.readByte() != 0;
        this.bankCardAuth = in.readByte() != 0;
        this.level = in.readString();

        this.manualWorkState = in.readString();
        this.manualWorkUrl = in.readString();
        // Reads the repeated pointCount entry, replacing the earlier value with the same string
        // that writeToParcel sent twice.
        this.pointCount = in.readString();
        this.pointLevel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
