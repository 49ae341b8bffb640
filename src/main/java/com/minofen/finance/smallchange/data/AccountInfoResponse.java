/*
 * Network response wrapping one AccountInfoData, which it passes through a Parcel as a nested
 * object.
 */
package com.minofen.finance.smallchange.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class AccountInfoResponse extends ResponseBase {
    public AccountInfoData accountInfoData;

    protected AccountInfoResponse(Parcel in) {
        // The class loader lets the nested AccountInfoData be rebuilt; a null written by
        // writeParcelable comes back as null.
        accountInfoData = in.readParcelable(AccountInfoData.class.getClassLoader());
    }

    public static final Creator<AccountInfoResponse> CREATOR = new Creator<AccountInfoResponse>() {
        @Override
        public AccountInfoResponse createFromParcel(Parcel source) {
            return new AccountInfoResponse(source);
        }

        @Override
        public AccountInfoResponse[] newArray(int size) {
            return new AccountInfoResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on so the nested object writes itself under the same flags.
        dest.writeParcelable(accountInfoData, flags);
    }
}
