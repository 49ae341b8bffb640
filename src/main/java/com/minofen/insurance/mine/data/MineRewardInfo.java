/*
 * Response wrapper that adds one nested MyRewardDataBean after the ResponseBase fields; both sides
 * handle the base part first.
 */
package com.minofen.insurance.mine.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

public class MineRewardInfo extends ResponseBase {
    public MyRewardDataBean rewardData;

    public static final Creator<MineRewardInfo> CREATOR =
            new Creator<MineRewardInfo>() {
                public MineRewardInfo createFromParcel(Parcel source) {
                    return new MineRewardInfo(source);
                }

                public MineRewardInfo[] newArray(int size) {
                    return new MineRewardInfo[size];
                }
            };

    public MineRewardInfo() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stores the class name ahead of the nested bean so readParcelable can recreate it; null
        // is written as a null marker.
        dest.writeParcelable(this.rewardData, flags);
    }

    public MineRewardInfo(Parcel in) {
        super(in);
        // Uses the MyRewardDataBean class loader to resolve that class name.
        this.rewardData = in.readParcelable(MyRewardDataBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
