/*
 * Bundles a channel id, a list of FamilyCalcPremiumAmountBean entries, the hss string and a list
 * of FamilyCalcOrderBean insured persons into one parcelable premium request. Strings and typed
 * lists alternate in the parcel, so reading and writing must go through the fields in the same
 * four-step order.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FamilyCalcPremiumRequest implements Parcelable {
	 public String channelid;
   public List<FamilyCalcPremiumAmountBean> insuredAmountDTOList;
   public String hss;
   public List<FamilyCalcOrderBean> orderInsurantList;

   public FamilyCalcPremiumRequest() {

   }

  protected FamilyCalcPremiumRequest(Parcel in) {
    channelid = in.readString();
    // Each list is rebuilt with its element type's CREATOR, which reverses the writeTypedList
    // calls below.
    insuredAmountDTOList = in.createTypedArrayList(FamilyCalcPremiumAmountBean.CREATOR);
    hss = in.readString();
    orderInsurantList = in.createTypedArrayList(FamilyCalcOrderBean.CREATOR);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(channelid);
    dest.writeTypedList(insuredAmountDTOList);
    dest.writeString(hss);
    dest.writeTypedList(orderInsurantList);
  }

  public static final Creator<FamilyCalcPremiumRequest > CREATOR = new Creator<FamilyCalcPremiumRequest>() {
    @Override
    public FamilyCalcPremiumRequest createFromParcel(Parcel in) {
      return new FamilyCalcPremiumRequest(in);
    }

    @Override
    public FamilyCalcPremiumRequest[] newArray(int size) {
      return new FamilyCalcPremiumRequest[size];
    }
  };
}
