/*
 * Adds a FamilyRecordList payload to a ResponseBase and writes the base fields before it. The
 * nested FamilyRecordList holds a total sum insured string, a guarantee day count, a list of
 * FamilyInsurant and a list of FamilyPolicyInfo. Each FamilyPolicyInfo in turn carries its own
 * FamilyPolicyItem list, so one parcel holds the whole tree.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class FamilyRecordListResponse extends ResponseBase {

    public FamilyRecordList data;

    public FamilyRecordListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null payload is written as a null marker and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected FamilyRecordListResponse(Parcel in) {
        super(in);
        this.data = in.readParcelable(FamilyRecordList.class.getClassLoader());
    }

    public static final Creator<FamilyRecordListResponse> CREATOR = new Creator<FamilyRecordListResponse>() {
        @Override
        public FamilyRecordListResponse createFromParcel(Parcel source) {
            return new FamilyRecordListResponse(source);
        }

        @Override
        public FamilyRecordListResponse[] newArray(int size) {
            return new FamilyRecordListResponse[size];
        }
    };

    /**
     * Summary payload of the record list. Its two lists use writeList and readList, unlike the
     * typed lists inside FamilyPolicyInfo.
     */
    public static class FamilyRecordList implements Parcelable {

        public String totalSumInsured;
        public int guaranteeDays;
        public ArrayList<FamilyInsurant> insurantList;
        public ArrayList<FamilyPolicyInfo> familyPolicyList;

        public FamilyRecordList() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.totalSumInsured);
            dest.writeInt(this.guaranteeDays);
            // writeList sends each element through writeValue with a type tag; the constructor
            // resolves the elements with the matching class loaders.
            dest.writeList(this.insurantList);
            dest.writeList(this.familyPolicyList);
        }

        protected FamilyRecordList(Parcel in) {
            this.totalSumInsured = in.readString();
            this.guaranteeDays = in.readInt();
            // Both lists are created before readList runs, so a list written as null is read back
            // empty rather than null. The insurantList read must come before the familyPolicyList
            // read to match the write order.
            this.insurantList = new ArrayList<FamilyInsurant>();
            in.readList(this.insurantList, FamilyInsurant.class.getClassLoader());
            this.familyPolicyList = new ArrayList<FamilyPolicyInfo>();
            in.readList(this.familyPolicyList, FamilyPolicyInfo.class.getClassLoader());
        }

        public static final Creator<FamilyRecordList> CREATOR = new Creator<FamilyRecordList>() {
            @Override
            public FamilyRecordList createFromParcel(Parcel source) {
                return new FamilyRecordList(source);
            }

            @Override
            public FamilyRecordList[] newArray(int size) {
                return new FamilyRecordList[size];
            }
        };
    }
}
