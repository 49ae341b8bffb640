/*
 * Carries one card's family member list, vaccine payload and success flag across an Android
 * Parcel. The protected constructor reads the fields in exactly the order writeToParcel writes
 * them, so both sides must change together.
 */
package com.minofen.insurance.homepage.baby.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员情况记录
 *
 */

public class BabyCardBean extends ResponseBase implements Parcelable {
    public List<SingleFamilyMemberInfo> memberInfos = new ArrayList<>();
    public BabyVaccineBean body;
    public boolean successful;

    public BabyCardBean() {
    }

    protected BabyCardBean(Parcel in) {
        memberInfos = in.createTypedArrayList(SingleFamilyMemberInfo.CREATOR);
        // writeValue records the object's type next to its data, and readValue rebuilds it with
        // the class loader given, so a null body comes back as null.
        body = (BabyVaccineBean) in.readValue(BabyVaccineBean.class.getClassLoader());
        successful = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(memberInfos);
        dest.writeValue(body);
        dest.writeByte((byte) (successful ? 1 : 0));
    }

    public static final Creator<BabyCardBean> CREATOR = new Creator<BabyCardBean>() {
    @Override
    public BabyCardBean createFromParcel(Parcel in) {
      return new BabyCardBean(in);
    }

    @Override
    public BabyCardBean[] newArray(int size) {
      return new BabyCardBean[size];
    }
  };
}
