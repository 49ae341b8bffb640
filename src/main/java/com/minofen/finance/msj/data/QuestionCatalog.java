/*
 * Holds an array of MsjCommonIssueDto entries and parcels it directly, without any ResponseBase
 * state.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 常见问题
 */
public class QuestionCatalog implements Parcelable {

    public MsjCommonIssueDto[] questionList; //数组


    public QuestionCatalog() {
    }

    protected QuestionCatalog(Parcel in) {
        // createTypedArray rebuilds the array through MsjCommonIssueDto.CREATOR; a null array
        // written by writeTypedArray comes back as null.
        questionList = in.createTypedArray(MsjCommonIssueDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same flags are passed on to each element's writeToParcel.
        dest.writeTypedArray(questionList, flags);
    }

    public static final Creator<QuestionCatalog> CREATOR = new Creator<QuestionCatalog>() {
        @Override
        public QuestionCatalog createFromParcel(Parcel source) {
            return new QuestionCatalog(source);
        }

        @Override
        public QuestionCatalog[] newArray(int size) {
            return new QuestionCatalog[size];
        }
    };

}
