/*
 * Wraps a list of family member records in a ResponseBase response and parcels it. The inherited
 * ResponseBase fields are written first and the list after them.
 */
package com.minofen.insurance.homepage.baby.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;

import java.util.List;

public class BabyFamilyResponse extends ResponseBase implements Parcelable {

    public List<SingleFamilyMemberInfo> body;

  public BabyFamilyResponse() {
  }

  protected BabyFamilyResponse(Parcel in) {
      // Superclass fields are read before the list because writeToParcel writes them first;
      // swapping these two steps would misalign every later read.
      super(in);
      body = in.createTypedArrayList(SingleFamilyMemberInfo.CREATOR);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeTypedList(body);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<BabyFamilyResponse> CREATOR = new Creator<BabyFamilyResponse>() {
    @Override
    public BabyFamilyResponse createFromParcel(Parcel in) {
      return new BabyFamilyResponse(in);
    }

    @Override
    public BabyFamilyResponse[] newArray(int size) {
      return new BabyFamilyResponse[size];
    }
  };
}
