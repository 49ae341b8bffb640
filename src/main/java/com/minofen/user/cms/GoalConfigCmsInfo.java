/*
 * GoalConfigCmsInfo is a network response that adds a list of GoalConfigCmsBean entries and an
 * extra string to the ResponseBase fields. Its Parcel form holds the base fields first, then the
 * typed list, then extraInfo.
 */
package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class GoalConfigCmsInfo extends ResponseBase {
    public String extraInfo;
    public ArrayList<GoalConfigCmsBean> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must be written first, because the constructor calls super(in),
        // which reads them before anything else.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
        dest.writeString(this.extraInfo);
    }

    public GoalConfigCmsInfo() {
    }

    public GoalConfigCmsInfo(Parcel in) {
        super(in);
        // The list is rebuilt through GoalConfigCmsBean.CREATOR, and a list that was null when
        // written comes back as null.
        this.data = in.createTypedArrayList(GoalConfigCmsBean.CREATOR);
        this.extraInfo = in.readString();
    }

    public static final Parcelable.Creator<GoalConfigCmsInfo> CREATOR = new Parcelable.Creator<GoalConfigCmsInfo>() {
        @Override
        public GoalConfigCmsInfo createFromParcel(Parcel source) {
            return new GoalConfigCmsInfo(source);
        }

        @Override
        public GoalConfigCmsInfo[] newArray(int size) {
            return new GoalConfigCmsInfo[size];
        }
    };
}
