/*
 * Holds one service entry as public fields and moves it through Android Parcels. writeToParcel and
 * the Parcel constructor handle the same 26 values in the same sequence: two ints and 24 strings.
 * A field added to one side must be added to the other at the same position. toString joins only a
 * subset of the fields, and getMd5 hashes that text, so the digest reflects only that subset.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.utils.StringUtils;

public class MineServiceBean implements Parcelable {

    public int id;
    public String materialCode;
    public String materialName;
    public String serviceCode;
    public String imageUrl;
    public String gotoUrl;
    public String bizOrgin;
    public String markText;
    public String markIcon;
    public String materialDesc;
    public String buttonText;
    public String supportSystem;
    public String isNeedLogin;
    public String validateVersion;
    public String extraInfo;
    public String insuredAmount;
    public String insuredDesc;
    public String productDesc;
    public String markIconShow;
    public String point;
    public String isOnline;
    public String recommendIcon;
    /** 价格 */
    public String money;
    /** 价格文案 */
    public String buy;
    public String buttonInfo;

    /**
     * Stored as an int. In the Parcel it sits between point and isOnline, not where it is
     * declared, and it is one of the values toString includes.
     */
    public int bufferImageId;

    @Override
    public String toString() {
        // Fields are joined with no separator, and a null field appears as the text "null". For
        // example, id 7 with materialCode "A" and materialName "B" starts "7AB". bizOrgin,
        // markText, materialDesc, buttonText, price fields and the other fields not listed here
        // never reach this text.
        return "" + id + materialCode + materialName + serviceCode + imageUrl + gotoUrl + markIcon + isNeedLogin + extraInfo
                + markIconShow + point + bufferImageId;
    }

    /** toString() 的 MD5 摘要 */
    public String getMd5() {
        // Any change to the fields or order used in toString changes every digest. Fields left out
        // of toString can change without affecting it.
        return StringUtils.md5(toString());
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MineServiceBean> CREATOR = new Parcelable.Creator<MineServiceBean>() {
        public MineServiceBean createFromParcel(Parcel source) {
            return new MineServiceBean(source);
        }

        public MineServiceBean[] newArray(int size) {
            return new MineServiceBean[size];
        }
    };

    public MineServiceBean() {}

    /**
     * Reads values in exactly the order writeToParcel wrote them. A mismatch shifts every later
     * field, for example by reading bufferImageId's int as a string.
     */
    public MineServiceBean(Parcel in) {
        this.id = in.readInt();
        this.materialCode = in.readString();
        this.materialName = in.readString();
        this.serviceCode = in.readString();
        this.imageUrl = in.readString();
        this.gotoUrl = in.readString();
        this.bizOrgin = in.readString();
        this.markText = in.readString();
        this.markIcon = in.readString();
        this.materialDesc = in.readString();
        this.buttonText = in.readString();
        this.supportSystem = in.readString();
        this.isNeedLogin = in.readString();
        this.validateVersion = in.readString();
        this.extraInfo = in.readString();
        this.insuredAmount = in.readString();
        this.insuredDesc = in.readString();
        this.productDesc = in.readString();
        this.markIconShow = in.readString();
        this.point = in.readString();
        this.bufferImageId = in.readInt();
        this.isOnline = in.readString();
        this.recommendIcon = in.readString();
        this.money = in.readString();
        this.buy = in.readString();
        this.buttonInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the Parcel format: id, nineteen strings up to point, bufferImageId, then
        // the last five strings.
        dest.writeInt(this.id);
        dest.writeString(this.materialCode);
        dest.writeString(this.materialName);
        dest.writeString(this.serviceCode);
        dest.writeString(this.imageUrl);
        dest.writeString(this.gotoUrl);
        dest.writeString(this.bizOrgin);
        dest.writeString(this.markText);
        dest.writeString(this.markIcon);
        dest.writeString(this.materialDesc);
        dest.writeString(this.buttonText);
        dest.writeString(this.supportSystem);
        dest.writeString(this.isNeedLogin);
        dest.writeString(this.validateVersion);
        dest.writeString(this.extraInfo);
        dest.writeString(this.insuredAmount);
        dest.writeString(this.insuredDesc);
        dest.writeString(this.productDesc);
        dest.writeString(this.markIconShow);
        dest.writeString(this.point);
        dest.writeInt(this.bufferImageId);
        dest.writeString(this.isOnline);
        dest.writeString(this.recommendIcon);
        dest.writeString(this.money);
        dest.writeString(this.buy);
        dest.writeString(this.buttonInfo);
    }

}
