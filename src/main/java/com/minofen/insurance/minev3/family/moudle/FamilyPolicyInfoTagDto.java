/*
 * Holds one policy label, with its display text tagShow and its border color string, and copies
 * both through an Android Parcel.
 */
package com.minofen.insurance.minev3.family.moudle;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyPolicyInfoTagDto implements Parcelable {
    public String tagShow;

    //保单标签边框颜色
    public String color;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagShow);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FamilyPolicyInfoTagDto() {
    }

    /**
     * Reads tagShow and then color, the order writeToParcel wrote them. A new field must be
     * appended at the same position in both methods.
     */
    public FamilyPolicyInfoTagDto(Parcel in) {
        tagShow = in.readString();
        color = in.readString();
    }

    public static final Creator<FamilyPolicyInfoTagDto> CREATOR = new Creator<FamilyPolicyInfoTagDto>() {
        public FamilyPolicyInfoTagDto createFromParcel(Parcel in) {
            return new FamilyPolicyInfoTagDto(in);
        }

        public FamilyPolicyInfoTagDto[] newArray(int size) {
            return new FamilyPolicyInfoTagDto[size];
        }
    };
}
