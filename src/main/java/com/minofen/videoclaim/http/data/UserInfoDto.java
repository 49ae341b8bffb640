/*
 * Parcelable holder for a user's mobile number; ClaimApi.reserveCall sends it as a nested object,
 * so its field is part of the signed JSON.
 */
package com.minofen.videoclaim.http.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoDto implements Parcelable {
   public String mobile;//手机号


    public UserInfoDto() {
    }

    protected UserInfoDto(Parcel in) {
        // The single readString matches the single writeString in writeToParcel.
        mobile = in.readString();
    }

    public static final Creator<UserInfoDto> CREATOR = new Creator<UserInfoDto>() {
        @Override
        public UserInfoDto createFromParcel(Parcel in) {
            return new UserInfoDto(in);
        }

        @Override
        public UserInfoDto[] newArray(int size) {
            return new UserInfoDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mobile);
    }
}
