/*
 * A ResponseBase response that carries a list of UserLoginSettingBean items and can pass through
 * an Android Parcel. The base fields are written first and read back first, and the list follows
 * them.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class UserLoginSettingInfo extends ResponseBase implements Parcelable {

  public List<UserLoginSettingBean> data;

  public UserLoginSettingInfo() {
  }

  public static final Creator<UserLoginSettingInfo> CREATOR = new Creator<UserLoginSettingInfo>() {
    public UserLoginSettingInfo createFromParcel(Parcel in) {
      return new UserLoginSettingInfo(in);
    }

    public UserLoginSettingInfo[] newArray(int size) {
      return new UserLoginSettingInfo[size];
    }
  };

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeTypedList(data);
  }

  public UserLoginSettingInfo(Parcel in) {
    super(in);
    // createTypedArrayList rebuilds the list with UserLoginSettingBean.CREATOR, and it must come
    // after super(in) so the read position matches writeToParcel; a null list written by
    // writeTypedList reads back as null.
    data = in.createTypedArrayList(UserLoginSettingBean.CREATOR);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
