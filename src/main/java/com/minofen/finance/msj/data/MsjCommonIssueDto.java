/*
 * Holds one question-and-answer entry together with a use type and a reason code and name, and can
 * travel through a Parcel. It does not extend ResponseBase, so its parcel holds only its own six
 * strings.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MsjCommonIssueDto implements Parcelable {
    public String questionId;
    public String question;
    public String answer;
    public String useType;

    public String reasonCode;
    public String reasonName;

    public MsjCommonIssueDto() {

    }

    protected MsjCommonIssueDto(Parcel in) {

        // No super(in) call here: reading starts directly with questionId, matching writeToParcel,
        // which writes no base fields first.
        questionId = in.readString();
        question = in.readString();
        answer = in.readString();
        useType = in.readString();

        // The reason pair is read last; any new field belongs after it in both this constructor
        // and writeToParcel.
        reasonCode = in.readString();
        reasonName = in.readString();
    }

    public static final Parcelable.Creator<MsjCommonIssueDto> CREATOR = new Parcelable.Creator<MsjCommonIssueDto>() {
        public MsjCommonIssueDto createFromParcel(Parcel in) {
            return new MsjCommonIssueDto(in);
        }

        public MsjCommonIssueDto[] newArray(int size) {
            return new MsjCommonIssueDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(questionId);
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeString(useType);

        dest.writeString(reasonCode);
        dest.writeString(reasonName);
    }
}
