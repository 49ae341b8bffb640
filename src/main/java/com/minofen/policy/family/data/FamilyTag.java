/*
 * Describes one selectable tag group and its possible values, each with a checked flag, and moves
 * the whole tree across a Parcel. FamilyTag writes its two strings and then its value list. The
 * list is rebuilt with TagValue.CREATOR, so the nested class's read and write orders must also
 * agree.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyTag implements Parcelable {

    public String tagCode;

    public String tagShow;

    /**
     * Package-private with no accessor, so only code in this package reaches the values. A null
     * list survives parceling as null.
     */
    ArrayList<TagValue> tagValueList;

    protected FamilyTag(Parcel in) {
        tagCode = in.readString();
        tagShow = in.readString();
        tagValueList = in.createTypedArrayList(TagValue.CREATOR);
    }

    public FamilyTag() {
    }

    public static final Creator<FamilyTag> CREATOR = new Creator<FamilyTag>() {
        @Override
        public FamilyTag createFromParcel(Parcel in) {
            return new FamilyTag(in);
        }

        @Override
        public FamilyTag[] newArray(int size) {
            return new FamilyTag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagCode);
        dest.writeString(tagShow);
        dest.writeTypedList(tagValueList);
    }

    /**
     * One option within a tag group. tagValueShow is the only field with a setter; checked is
     * package-private, so it can only be set directly within this package or restored from a
     * Parcel.
     */
    public static class TagValue implements Parcelable {
        public String tagValueCode;
        public String tagValueShow;
        int checked;//1：选中 0：不选中

        public TagValue() {

        }

        protected TagValue(Parcel in) {
            tagValueCode = in.readString();
            tagValueShow = in.readString();
            // Read as an int after both strings, which matches the writeInt that comes last in
            // writeToParcel.
            checked = in.readInt();
        }

        public static final Creator<TagValue> CREATOR = new Creator<TagValue>() {
            @Override
            public TagValue createFromParcel(Parcel in) {
                return new TagValue(in);
            }

            @Override
            public TagValue[] newArray(int size) {
                return new TagValue[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public void setTagValueShow(String tagValueShow) {
            this.tagValueShow = tagValueShow;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tagValueCode);
            dest.writeString(tagValueShow);
            dest.writeInt(checked);
        }
    }

}
