/*
 * Holds the result of committing an order: a form string plus arrays of error indices, error
 * messages and insurant names. These travel as one string, one int array and two string arrays,
 * and the parcel constructor reads them back in the order writeToParcel writes them.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyCommitOrderInfo implements Parcelable {
  public String form;
  public int[] errorIndexList;
  public String[] errorMsgList;
  public String[] errorInsurantNameList;

  public FamilyCommitOrderInfo() {

  }

  protected FamilyCommitOrderInfo(Parcel in) {
    form = in.readString();
    // createIntArray and createStringArray allocate new arrays sized from the length that
    // writeIntArray and writeStringArray stored in the parcel.
    errorIndexList = in.createIntArray();
    errorMsgList = in.createStringArray();
    errorInsurantNameList = in.createStringArray();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(form);
    dest.writeIntArray(errorIndexList);
    dest.writeStringArray(errorMsgList);
    dest.writeStringArray(errorInsurantNameList);
  }

  public static final Creator<FamilyCommitOrderInfo> CREATOR = new Creator<FamilyCommitOrderInfo>() {
    @Override
    public FamilyCommitOrderInfo createFromParcel(Parcel in) {
      return new FamilyCommitOrderInfo(in);
    }

    @Override
    public FamilyCommitOrderInfo[] newArray(int size) {
      return new FamilyCommitOrderInfo[size];
    }
  };
}
