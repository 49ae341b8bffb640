/*
 * Login session data built on ResponseBase, holding tokens, account and password fields,
 * timestamps, the login type and a nested LoginStateDetail, all of it parcelable. writeToParcel
 * and the Parcel constructor walk the same fields in the same order after the ResponseBase part.
 * Any field added, removed or reordered in one must change the same way in the other, or every
 * later field is read from the wrong position.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class UserLoginState extends ResponseBase implements Parcelable {

  public String token;
  public String isRegister;
  public String phoneNo;
  public String accessKey;
  public String refreshKey;
  // 积分墙URL
  private String pointTaskWallUrl;
  /**
   * accountId starts as an empty string rather than null, but the Parcel constructor overwrites it
   * with whatever was written, including null.
   */
  public String accountId = "";
  // app访问token凭证
  private String appAccessToken;
  // app开放token凭证
  private String appOpenToken;
  public String passwd;
  public boolean optUserChangedPasswd = true;
  public boolean autoRegister = false;

  public long tokenUpdateTime;

  public long lastLoginTime;

  public int loginType;    // 登录类型
  private String thirdLoginOpenID; //第三方登录OpenID
  public String isBinding;      //第三方账号为绑定状态
  public String backUrl;

  public LoginStateDetail value;

  public boolean logined;
  public String ticket;

  public UserLoginState() {
  }

  public static final Creator<UserLoginState> CREATOR = new Creator<UserLoginState>() {
    public UserLoginState createFromParcel(Parcel in) {
      return new UserLoginState(in);
    }

    public UserLoginState[] newArray(int size) {
      return new UserLoginState[size];
    }
  };

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeString(token);
    out.writeString(isRegister);
    out.writeString(phoneNo);
    out.writeString(accessKey);
    out.writeString(refreshKey);

    out.writeString(pointTaskWallUrl);
    out.writeString(accountId);
    out.writeString(appAccessToken);
    out.writeString(appOpenToken);
    out.writeString(passwd);
    // Booleans are packed as a single byte, 1 for true and 0 for false; the constructor treats any
    // nonzero byte as true.
    out.writeByte(optUserChangedPasswd ? (byte) 0x01 : (byte) 0x00);
    out.writeByte(autoRegister ? (byte) 0x01 : (byte) 0x00);
    out.writeLong(tokenUpdateTime);
    out.writeLong(lastLoginTime);
    out.writeInt(loginType);
    out.writeString(thirdLoginOpenID);
    out.writeString(isBinding);
    out.writeString(backUrl);
    // The nested detail is written with its class name, so reading it needs LoginStateDetail's
    // class loader; a null value round-trips as null.
    out.writeParcelable(value, flags);
    out.writeByte(logined ? (byte) 0x01 : (byte) 0x00);
    out.writeString(ticket);
  }

  public UserLoginState(Parcel in) {
    super(in);
    token = in.readString();
    isRegister = in.readString();
    phoneNo = in.readString();
    accessKey = in.readString();
    refreshKey = in.readString();

    pointTaskWallUrl = in.readString();
    accountId = in.readString();
    appAccessToken = in.readString();
    appOpenToken = in.readString();
    passwd = in.readString();
    optUserChangedPasswd = in.readByte() != 0x00;
    autoRegister = in.readByte() != 0x00;
    tokenUpdateTime = in.readLong();
    lastLoginTime = in.readLong();
    loginType = in.readInt();
    thirdLoginOpenID = in.readString();
    isBinding = in.readString();
    backUrl = in.readString();
    value = in.readParcelable(LoginStateDetail.class.getClassLoader());
    logined = in.readByte() != 0x00;
    ticket = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
