/*
 * Carries an insured person's gender and birthday as two strings so they can cross Android Parcel
 * boundaries. The parcel constructor reads the fields in the same order that writeToParcel writes
 * them, and CREATOR links the two directions.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyCalcOrderBean implements Parcelable {
	 public String insurantGender;
   public String insurantBirthday;

  /**
   * Reads gender before birthday. If this order changes here but not in writeToParcel, the two
   * values end up swapped.
   */
  protected FamilyCalcOrderBean(Parcel in) {
    insurantGender = in.readString();
    insurantBirthday = in.readString();
  }

	public FamilyCalcOrderBean(String insurantGender,String insurantBirthday){
			this.insurantGender = insurantGender;
			this.insurantBirthday = insurantBirthday;
	}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(insurantGender);
    dest.writeString(insurantBirthday);
  }

  public static final Creator<FamilyCalcOrderBean> CREATOR = new Creator<FamilyCalcOrderBean>() {
    @Override
    public FamilyCalcOrderBean createFromParcel(Parcel in) {
      return new FamilyCalcOrderBean(in);
    }

    @Override
    public FamilyCalcOrderBean[] newArray(int size) {
      return new FamilyCalcOrderBean[size];
    }
  };
}
