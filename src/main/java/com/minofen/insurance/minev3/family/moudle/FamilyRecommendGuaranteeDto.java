/*
 * Models one recommended-guarantee block: a title, a list of icon strings, a summary, a list of
 * nested RecomendDto items and an adsUrl. Both the outer class and RecomendDto copy themselves
 * through an Android Parcel. The outer writeToParcel delegates each list item to
 * RecomendDto.writeToParcel, and the outer Parcel constructor rebuilds those items through
 * RecomendDto.CREATOR. Blocks of this type are nested in
 * FamilyRecommendGuaranteeReportDto.reportRecommends.
 */
package com.minofen.insurance.minev3.family.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyRecommendGuaranteeDto implements Parcelable {
    public String title;

    public ArrayList<String> iconContent;

    public String summary;

    public ArrayList<RecomendDto> recommends;

    public String adsUrl;

    /**
     * Declared static so it needs no outer instance and can hold its own static CREATOR. It
     * carries title, summary, buttonInfo and adsUrl.
     */
    public static class RecomendDto implements Parcelable {
        public String title;

        public String summary;

        public String buttonInfo;

        public String adsUrl;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(summary);
            dest.writeString(buttonInfo);
            dest.writeString(adsUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public RecomendDto() {
        }

        /**
         * Reads the four strings in the order writeToParcel wrote them: title, summary,
         * buttonInfo, adsUrl.
         */
        public RecomendDto(Parcel in) {
            title = in.readString();
            summary = in.readString();
            buttonInfo = in.readString();
            adsUrl = in.readString();
        }

        public static final Creator<RecomendDto> CREATOR = new Creator<RecomendDto>() {
            public RecomendDto createFromParcel(Parcel in) {
                return new RecomendDto(in);
            }

            public RecomendDto[] newArray(int size) {
                return new RecomendDto[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(iconContent);
        dest.writeString(summary);
        // writeTypedList writes each item without its class name, so the reader must name
        // RecomendDto.CREATOR explicitly.
        dest.writeTypedList(recommends);
        dest.writeString(adsUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FamilyRecommendGuaranteeDto() {
    }

    public FamilyRecommendGuaranteeDto(Parcel in) {
        title = in.readString();
        // createStringArrayList pairs with writeStringList: a null iconContent comes back as null
        // and an empty one as an empty list.
        iconContent = in.createStringArrayList();
        summary = in.readString();
        recommends = in.createTypedArrayList(RecomendDto.CREATOR);
        adsUrl = in.readString();
    }

    public static final Creator<FamilyRecommendGuaranteeDto> CREATOR = new Creator<FamilyRecommendGuaranteeDto>() {
        public FamilyRecommendGuaranteeDto createFromParcel(Parcel in) {
            return new FamilyRecommendGuaranteeDto(in);
        }

        public FamilyRecommendGuaranteeDto[] newArray(int size) {
            return new FamilyRecommendGuaranteeDto[size];
        }
    };
}
