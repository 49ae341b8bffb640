/*
 * Holds one service recommendation as six strings: summary, adsUrl, title, iconImgUrl, serviceImg
 * and color. It copies them through an Android Parcel. It is the element type of
 * FamilyRecommendGuaranteeReportDto.serviceRecommends, a list that the report does not parcel, but
 * each element can still be parceled on its own.
 */
package com.minofen.insurance.minev3.family.moudle;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyUnEvaluationRecommendDto implements Parcelable {
    public String summary;

    public String adsUrl;

    public String title;

    public String iconImgUrl;

    public String serviceImg;

    public String color;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(summary);
        dest.writeString(adsUrl);
        dest.writeString(title);
        dest.writeString(iconImgUrl);
        dest.writeString(serviceImg);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FamilyUnEvaluationRecommendDto() {
    }

    /**
     * Six strings are read in a row, so the read order alone matches them to fields. It must stay
     * summary, adsUrl, title, iconImgUrl, serviceImg, color, as writeToParcel wrote them.
     */
    public FamilyUnEvaluationRecommendDto(Parcel in) {
        summary = in.readString();
        adsUrl = in.readString();
        title = in.readString();
        iconImgUrl = in.readString();
        serviceImg = in.readString();
        color = in.readString();
    }

    public static final Creator<FamilyUnEvaluationRecommendDto> CREATOR = new Creator<FamilyUnEvaluationRecommendDto>() {
        public FamilyUnEvaluationRecommendDto createFromParcel(Parcel in) {
            return new FamilyUnEvaluationRecommendDto(in);
        }

        public FamilyUnEvaluationRecommendDto[] newArray(int size) {
            return new FamilyUnEvaluationRecommendDto[size];
        }
    };
}
