/*
 * Asks for detail questions for a channel and a list of product ids, and passes both through a
 * Parcel as one string and a string list.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FamilyDetailQuestionRequest implements Parcelable {
    public String channelid;
    public List<String> productIdList;

    public FamilyDetailQuestionRequest() {
    }


    protected FamilyDetailQuestionRequest(Parcel in) {
        channelid = in.readString();
        // createStringArrayList returns null when the list was written as null, so the list can be
        // null after unparceling.
        productIdList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelid);
        dest.writeStringList(productIdList);
    }


    public static final Creator<FamilyDetailQuestionRequest> CREATOR = new Creator<FamilyDetailQuestionRequest>() {
        @Override
        public FamilyDetailQuestionRequest createFromParcel(Parcel in) {
            return new FamilyDetailQuestionRequest(in);
        }

        @Override
        public FamilyDetailQuestionRequest[] newArray(int size) {
            return new FamilyDetailQuestionRequest[size];
        }
    };

}
