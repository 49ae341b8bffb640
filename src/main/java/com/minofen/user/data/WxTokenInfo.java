/*
 * Access and refresh token fields plus profile strings, parcelled after the ResponseBase part in a
 * fixed order: token data first, then headimgurl, sex and nickname.
 */
package com.minofen.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class WxTokenInfo extends ResponseBase implements Parcelable {
  public String accessToken;
  public long expires_in;
  public String refresh_token;
  public String openId;
  public String scope;
  public String unionId;
  // userinfo
  public String headimgurl;
  public String sex;
  public String nickname;

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);

    out.writeString(accessToken);
    // expires_in is the only non-string field and is written as a long, so the reader must call
    // readLong at this same position or every later string shifts.
    out.writeLong(expires_in);
    out.writeString(refresh_token);
    out.writeString(openId);
    out.writeString(scope);
    out.writeString(unionId);
    out.writeString(headimgurl);
    out.writeString(sex);
    out.writeString(nickname);
  }

  public WxTokenInfo() {
  }

  public static final Creator<WxTokenInfo> CREATOR = new Creator<WxTokenInfo>() {
    public WxTokenInfo createFromParcel(Parcel in) {
      return new WxTokenInfo(in);
    }

    public WxTokenInfo[] newArray(int size) {
      return new WxTokenInfo[size];
    }
  };

  /**
   * Mirrors writeToParcel field for field, reading the base fields first and the three profile
   * strings last.
   */
  public WxTokenInfo(Parcel in) {
    super(in);
    accessToken = in.readString();
    expires_in = in.readLong();
    refresh_token = in.readString();
    openId = in.readString();
    scope = in.readString();
    unionId = in.readString();
    headimgurl = in.readString();

    sex = in.readString();
    nickname = in.readString();
  }

  public int describeContents() {
    return 0;
  }
}
