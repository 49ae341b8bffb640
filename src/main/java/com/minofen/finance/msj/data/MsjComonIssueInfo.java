/*
 * A response that wraps one QuestionCatalog object alongside the ResponseBase fields; parceling
 * writes the base fields and then the nested catalog as a single Parcelable.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MsjComonIssueInfo extends ResponseBase implements Parcelable {
    public QuestionCatalog questionProgram;

    public MsjComonIssueInfo() {

    }

    protected MsjComonIssueInfo(Parcel in) {
        super(in);
        // QuestionCatalog's own class loader is passed so the nested object's class can be
        // resolved when unparceling; a null questionProgram written by writeToParcel comes back as
        // null.
        questionProgram = in.readParcelable(QuestionCatalog.class.getClassLoader());
    }

    public static final Creator<MsjComonIssueInfo> CREATOR = new Creator<MsjComonIssueInfo>() {
        @Override
        public MsjComonIssueInfo createFromParcel(Parcel in) {
            return new MsjComonIssueInfo(in);
        }

        @Override
        public MsjComonIssueInfo[] newArray(int size) {
            return new MsjComonIssueInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(questionProgram, flags);
    }
}
