/*
 * Carries a list of level entries, each with its own list of benefits, and lets the whole tree
 * pass through an Android Parcel. Each class writes its parent's fields first through
 * super.writeToParcel and reads them first through super(in), then handles its own fields in a
 * fixed order. Each class's Parcel constructor must read in exactly the order its writeToParcel
 * writes. Nested lists are rebuilt through the CREATOR of the element type, so FindLevelResponse
 * depends on LevelInfo.CREATOR and LevelInfo depends on BenefitInfo.CREATOR.
 */
package com.minofen.insurance.data.findv3;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class FindLevelResponse extends ResponseBase {
    /**
     * Written as a typed list and read back with createTypedArrayList, so a null list is written
     * as null and comes back as null.
     */
    public ArrayList<LevelInfo> rows;

    public static class LevelInfo extends ResponseBase {
        public boolean currentLevel;
        public boolean trail;
        public int level;
        public int nextLevel;
        public int experience;
        public int nextSubPoint;
        public int minExperience;
        public int maxExperience;
        public long expireDate;
        public ArrayList<BenefitInfo> benefitList;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are written in this order, which differs from the declaration order:
         * currentLevel, experience, nextSubPoint, level, nextLevel, minExperience, maxExperience,
         * trail, expireDate, benefitList. A new field must go in at the same position here and in
         * LevelInfo(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Booleans are written as one byte, 1 for true and 0 for false, and the reader treats
            // any nonzero byte as true.
            dest.writeByte(this.currentLevel ? (byte)1 : 0);
            dest.writeInt(this.experience);
            dest.writeInt(this.nextSubPoint);
            dest.writeInt(this.level);
            dest.writeInt(this.nextLevel);
            dest.writeInt(this.minExperience);
            dest.writeInt(this.maxExperience);
            dest.writeByte(this.trail ? (byte)1 : 0);
            dest.writeLong(this.expireDate);
            dest.writeTypedList(this.benefitList);
        }

        public LevelInfo() {
        }

        /**
         * Reads in the same order writeToParcel writes. If the order differed, every later value
         * would shift, for example experience would land in level.
         */
        public LevelInfo(Parcel in) {
            super(in);
            this.currentLevel = in.readByte() != 0;
            this.experience = in.readInt();
            this.nextSubPoint = in.readInt();
            this.level = in.readInt();
            this.nextLevel = in.readInt();
            this.minExperience = in.readInt();
            this.maxExperience = in.readInt();
            this.trail = in.readByte() != 0;
            this.expireDate = in.readLong();
            // Each benefit is rebuilt through BenefitInfo.CREATOR, which matches the
            // writeTypedList call in writeToParcel.
            this.benefitList = in.createTypedArrayList(BenefitInfo.CREATOR);
        }

        /**
         * Used by createTypedArrayList in the FindLevelResponse constructor to rebuild each
         * LevelInfo from the Parcel.
         */
        public static final Parcelable.Creator<LevelInfo> CREATOR = new Parcelable.Creator<LevelInfo>() {
            @Override
            public LevelInfo[] newArray(int size) {
                return new LevelInfo[size];
            }

            @Override
            public LevelInfo createFromParcel(Parcel parcel) {
                return new LevelInfo(parcel);
            }
        };
    }

    public static class BenefitInfo extends ResponseBase {
        public long benefitId;
        public boolean forbidClick;
        public String benefitTitle;
        public String benefitDesc;
        public String benefitSubTitleDesc;
        public String benefitImg;
        public String benefitSubTitle;
        public int level;
        public int productType;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The strings and the forbidClick byte are interleaved in this order, and
         * BenefitInfo(Parcel) must repeat the exact sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeLong(this.benefitId);
            dest.writeString(this.benefitTitle);
            dest.writeString(this.benefitDesc);
            dest.writeString(this.benefitSubTitleDesc);
            dest.writeString(this.benefitImg);
            dest.writeByte(this.forbidClick ? (byte)1 : 0);
            dest.writeString(this.benefitSubTitle);
            dest.writeInt(this.level);
            dest.writeInt(this.productType);
        }

        public BenefitInfo() {
        }

        /**
         * Mirrors the write order above: id, four strings, the flag byte, subtitle, then level and
         * productType.
         */
        public BenefitInfo(Parcel in) {
            super(in);
            this.benefitId = in.readLong();
            this.benefitTitle = in.readString();
            this.benefitDesc = in.readString();
            this.benefitSubTitleDesc = in.readString();
            this.benefitImg = in.readString();
            this.forbidClick = in.readByte() != 0;
            this.benefitSubTitle = in.readString();
            this.level = in.readInt();
            this.productType = in.readInt();
        }

        public static final Parcelable.Creator<BenefitInfo> CREATOR = new Parcelable.Creator<BenefitInfo>() {
            @Override
            public BenefitInfo[] newArray(int size) {
                return new BenefitInfo[size];
            }

            @Override
            public BenefitInfo createFromParcel(Parcel parcel) {
                return new BenefitInfo(parcel);
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.rows);
    }

    public FindLevelResponse() {
    }

    public FindLevelResponse(Parcel in) {
        super(in);
        // Rebuilds rows one element at a time through LevelInfo.CREATOR, and each LevelInfo in
        // turn rebuilds its own benefit list.
        this.rows = in.createTypedArrayList(LevelInfo.CREATOR);
    }

    public static final Parcelable.Creator<FindLevelResponse> CREATOR = new Parcelable.Creator<FindLevelResponse>() {
        @Override
        public FindLevelResponse[] newArray(int size) {
            return new FindLevelResponse[size];
        }

        @Override
        public FindLevelResponse createFromParcel(Parcel parcel) {
            return new FindLevelResponse(parcel);
        }
    };
}
