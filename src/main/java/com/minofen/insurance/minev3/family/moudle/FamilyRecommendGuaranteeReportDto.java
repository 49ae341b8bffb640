/*
 * Holds a report-level recommendation: a title, summary, adsUrl, riskCode and a list of
 * FamilyRecommendGuaranteeDto blocks, plus serviceRecommends and recommendSummary. Only the first
 * five fields go through the Android Parcel, and each nested block writes its own fields in turn.
 */
package com.minofen.insurance.minev3.family.moudle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FamilyRecommendGuaranteeReportDto implements Parcelable {
    public String title;

    public String summary;

    public String adsUrl;

    public String riskCode;

    public ArrayList<FamilyRecommendGuaranteeDto> reportRecommends;

    /**
     * 以下字段不参与序列化,使用时注意
     */
    public ArrayList<FamilyUnEvaluationRecommendDto> serviceRecommends;

    /**
     * Like serviceRecommends, this field is not written by writeToParcel. A copy rebuilt from a
     * Parcel has both fields null, and the caller must set them again.
     */
    public String recommendSummary;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(adsUrl);
        dest.writeString(riskCode);
        dest.writeTypedList(reportRecommends);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FamilyRecommendGuaranteeReportDto() {
    }

    /**
     * Reads exactly the five fields writeToParcel wrote, in the same order. Adding
     * serviceRecommends to only one side would misalign every later read.
     */
    public FamilyRecommendGuaranteeReportDto(Parcel in) {
        title = in.readString();
        summary = in.readString();
        adsUrl = in.readString();
        riskCode = in.readString();
        reportRecommends = in.createTypedArrayList(FamilyRecommendGuaranteeDto.CREATOR);
    }

    public static final Creator<FamilyRecommendGuaranteeReportDto> CREATOR = new Creator<FamilyRecommendGuaranteeReportDto>() {
        public FamilyRecommendGuaranteeReportDto createFromParcel(Parcel in) {
            return new FamilyRecommendGuaranteeReportDto(in);
        }

        public FamilyRecommendGuaranteeReportDto[] newArray(int size) {
            return new FamilyRecommendGuaranteeReportDto[size];
        }
    };
}
