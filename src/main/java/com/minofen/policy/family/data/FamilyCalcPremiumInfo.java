/*
 * Wraps a single premium string as a Parcelable, used as the data payload of
 * FamilyCalcPremiumReponse. The no-argument constructor leaves premium null until something
 * assigns it.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyCalcPremiumInfo implements Parcelable {
  public String premium;

  public FamilyCalcPremiumInfo() {

  }

  /**
   * premium is the only parcel field, so reading and writing each handle exactly one string.
   */
  protected FamilyCalcPremiumInfo(Parcel in) {
    premium = in.readString();
  }

  public static final Creator<FamilyCalcPremiumInfo> CREATOR = new Creator<FamilyCalcPremiumInfo>() {
    @Override
    public FamilyCalcPremiumInfo createFromParcel(Parcel in) {
      return new FamilyCalcPremiumInfo(in);
    }

    @Override
    public FamilyCalcPremiumInfo[] newArray(int size) {
      return new FamilyCalcPremiumInfo[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(premium);
  }
}
