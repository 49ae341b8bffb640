/*
 * Groups an account id with its tag groups so a tag response can carry them as one Parcelable. The
 * id is written as a long before the list and read back in that same order.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyTagsInfo implements Parcelable {

    public long accountId;
    public ArrayList<FamilyTag> tagList;

    public FamilyTagsInfo() {
    }

    protected FamilyTagsInfo(Parcel in) {
        accountId = in.readLong();
        // Each FamilyTag is rebuilt through its CREATOR, which in turn rebuilds its values, so
        // this one call restores the whole tree.
        tagList = in.createTypedArrayList(FamilyTag.CREATOR);
    }

    public static final Creator<FamilyTagsInfo> CREATOR = new Creator<FamilyTagsInfo>() {
        @Override
        public FamilyTagsInfo createFromParcel(Parcel in) {
            return new FamilyTagsInfo(in);
        }

        @Override
        public FamilyTagsInfo[] newArray(int size) {
            return new FamilyTagsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(accountId);
        dest.writeTypedList(tagList);
    }
}
