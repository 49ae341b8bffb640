/*
 * Moves a list of account groups through a Parcel. writeToParcel writes only groupList as a typed
 * list, and the Parcel constructor rebuilds it with GroupList.CREATOR, so the two sides must keep
 * the same single-list format.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class BankAccountListInfo extends ResponseBase {

    public ArrayList<GroupList> groupList;

    public static final Parcelable.Creator<BankAccountListInfo> CREATOR = new Parcelable.Creator<BankAccountListInfo>() {
        @Override
        public BankAccountListInfo createFromParcel(Parcel source) {
            return new BankAccountListInfo(source);
        }

        @Override
        public BankAccountListInfo[] newArray(int size) {
            return new BankAccountListInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only groupList is written; the Parcel constructor reads back exactly this one list and
        // nothing else.
        dest.writeTypedList(groupList);
    }

    public BankAccountListInfo(Parcel in) {
        this.groupList = in.createTypedArrayList(GroupList.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
