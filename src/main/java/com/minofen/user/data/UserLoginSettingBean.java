/*
 * Login option flags and two strings, parcelled directly with no base class, in the order
 * FastLogin, suportSystem, ThirdParty, validateVersion.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLoginSettingBean implements Parcelable {

    public boolean FastLogin;
    public String suportSystem;
    public boolean ThirdParty;
    public String validateVersion;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0, interleaved with the strings.
        dest.writeByte((byte) (this.FastLogin ? 1 : 0));
        dest.writeString(this.suportSystem);
        dest.writeByte((byte) (this.ThirdParty ? 1 : 0));
        dest.writeString(this.validateVersion);
    }

    /**
     * The only constructor reads from a Parcel in the same order writeToParcel wrote; changing the
     * field order on one side alone scrambles the values.
     */
    public UserLoginSettingBean(Parcel in) {
        this.FastLogin = in.readByte() != 0;
        this.suportSystem = in.readString();
        this.ThirdParty = in.readByte() != 0;
        this.validateVersion = in.readString();
    }

    public static final Creator<UserLoginSettingBean> CREATOR = new Creator<UserLoginSettingBean>() {
        @Override
        public UserLoginSettingBean createFromParcel(Parcel source) {
            return new UserLoginSettingBean(source);
        }

        @Override
        public UserLoginSettingBean[] newArray(int size) {
            return new UserLoginSettingBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
