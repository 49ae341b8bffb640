/*
 * Carries a family group across a Parcel: account id, group id, name, generation marker and the
 * member list. The scalar fields go first and the member list last. The list is written with
 * writeTypedList and rebuilt with createTypedArrayList through SingleFamilyMemberInfo.CREATOR.
 */
package com.minofen.policy.newfamily.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FamilyGroupInfo implements Parcelable {
    public long accountId;  //用户id

    public long familyId;  //家庭组id
    public String familyName;  //家庭组名称
    public String generateType; //生成标识

    public List<SingleFamilyMemberInfo> userContactsList; //成员信息

    public static final Parcelable.Creator<FamilyGroupInfo> CREATOR = new Parcelable.Creator<FamilyGroupInfo>() {

        public FamilyGroupInfo createFromParcel(Parcel source) {
            return new FamilyGroupInfo(source);
        }

        public FamilyGroupInfo[] newArray(int size) {
            return new FamilyGroupInfo[size];
        }
    };

    public FamilyGroupInfo() {};

    public FamilyGroupInfo(Parcel source) {
        accountId = source.readLong();
        familyId = source.readLong();
        familyName = source.readString();
        generateType = source.readString();
        // A list written as null comes back as null rather than empty, so callers should check it
        // before iterating.
        userContactsList = source.createTypedArrayList(SingleFamilyMemberInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(accountId);
        dest.writeLong(familyId);
        dest.writeString(familyName);
        dest.writeString(generateType);
        dest.writeTypedList(userContactsList);
    }
}
