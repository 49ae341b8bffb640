/*
 * Parcelable holder for a user's summary values: nickname, photo, points, sign-in links, binding
 * state and unread-message count, all as strings. Unlike the other account types it does not
 * extend ResponseBase, so the parcel holds only these eleven strings. writeToParcel writes them
 * and the constructor reads them in the same declaration order.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfoBean implements Parcelable {

    public String nickName;
    public String photoUrl;
    public String point;
    public String pointPicUrl;
    public String pointDetailUrl;
    public String signInCode;
    public String signInPicUrl;
    public String signInUrl;
    public String isfin;
    public String isBindWX;
    public String unReadMessage;

    /**
     * This is the only constructor, so instances can only be built from a Parcel.
     */
    public AccountInfoBean(Parcel in) {
        nickName = in.readString();
        photoUrl = in.readString();
        point = in.readString();
        pointPicUrl = in.readString();
        pointDetailUrl = in.readString();
        signInCode = in.readString();
        signInPicUrl = in.readString();
        signInUrl = in.readString();
        isfin = in.readString();
        isBindWX = in.readString();
        unReadMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(photoUrl);
        dest.writeString(point);
        dest.writeString(pointPicUrl);
        dest.writeString(pointDetailUrl);
        dest.writeString(signInCode);
        dest.writeString(signInPicUrl);
        dest.writeString(signInUrl);
        dest.writeString(isfin);
        dest.writeString(isBindWX);
        dest.writeString(unReadMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor. newArray returns an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<AccountInfoBean> CREATOR = new Parcelable.Creator<AccountInfoBean>() {
        @Override
        public AccountInfoBean createFromParcel(Parcel source) {
            return new AccountInfoBean(source);
        }

        @Override
        public AccountInfoBean[] newArray(int size) {
            return new AccountInfoBean[size];
        }
    };

}
