/*
 * Wraps a single UserLoginState in a ResponseBase so the whole response can pass through a Parcel;
 * only CREATOR builds it from a Parcel.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class UserLoginStateResponse extends ResponseBase implements Parcelable {

  public UserLoginState data;

  public static final Creator<UserLoginStateResponse> CREATOR =
      new Creator<UserLoginStateResponse>() {
        public UserLoginStateResponse createFromParcel(Parcel in) {
          return new UserLoginStateResponse(in);
        }

        public UserLoginStateResponse[] newArray(int size) {
          return new UserLoginStateResponse[size];
        }
      };

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeParcelable(data, flags);
  }

  /**
   * Reads the base fields before the nested state, matching the write order, and resolves the
   * parcelled class through UserLoginState's class loader.
   */
  private UserLoginStateResponse(Parcel in) {
    super(in);
    data = in.readParcelable(UserLoginState.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
