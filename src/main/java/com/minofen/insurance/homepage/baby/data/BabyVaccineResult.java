/*
 * Holds a list of BabyCardBean cards and parcels it as one typed list. Each card is written and
 * rebuilt through BabyCardBean's own writeToParcel and CREATOR.
 */
package com.minofen.insurance.homepage.baby.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 成员情况记录
 *
 */

public class BabyVaccineResult implements Parcelable {
    public List<BabyCardBean> listData;

    public BabyVaccineResult() {
    }

    protected BabyVaccineResult(Parcel in) {
        // A listData that was null on the sending side comes back as null here, not as an empty
        // list.
        listData = in.createTypedArrayList(BabyCardBean.CREATOR);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(listData);
    }

    public static final Creator<BabyVaccineResult> CREATOR = new Creator<BabyVaccineResult>() {
    @Override
    public BabyVaccineResult createFromParcel(Parcel in) {
      return new BabyVaccineResult(in);
    }

    @Override
    public BabyVaccineResult[] newArray(int size) {
      return new BabyVaccineResult[size];
    }
  };
}
