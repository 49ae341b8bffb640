/*
 * Pairs a product id with an amount string, both public, and makes the pair parcelable so it can
 * be an element of FamilyCalcPremiumRequest's typed list.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyCalcPremiumAmountBean implements Parcelable {
	public FamilyCalcPremiumAmountBean(String id, String amt){
		productId= id;
		amount = amt;
	}
  public String productId;
  public String amount;

  /**
   * Reads productId and then amount, the same order writeToParcel uses. createTypedArrayList uses
   * the CREATOR below to rebuild each list element.
   */
  protected FamilyCalcPremiumAmountBean(Parcel in) {
    productId = in.readString();
    amount = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(productId);
    dest.writeString(amount);
  }

  public static final Creator<FamilyCalcPremiumAmountBean> CREATOR = new Creator<FamilyCalcPremiumAmountBean>() {
    @Override
    public FamilyCalcPremiumAmountBean createFromParcel(Parcel in) {
      return new FamilyCalcPremiumAmountBean(in);
    }

    @Override
    public FamilyCalcPremiumAmountBean[] newArray(int size) {
      return new FamilyCalcPremiumAmountBean[size];
    }
  };

}
