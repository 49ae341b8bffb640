/*
 * Carries the content of a travel-guarantee card (title, introduction, extra contents and a
 * button's label and link) with the inherited returnCode and returnMsg, through a Parcel.
 * writeToParcel writes the superclass part, five strings, the int and the message, and the Parcel
 * constructor reads them in that same sequence.
 */
package com.minofen.insurance.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

public class MineTravelGuaranteeInfoDTO extends ResponseBase {

    public String title;
    public String serviceIntroduce;
    public String otherContents;
    public String buttonName;
    public String buttonUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.serviceIntroduce);
        dest.writeString(this.otherContents);
        dest.writeString(this.buttonName);
        dest.writeString(this.buttonUrl);
        // The inherited status fields follow the five strings; the constructor reads them last, so
        // any new field must be added at the same position on both sides.
        dest.writeInt(this.returnCode);
        dest.writeString(this.returnMsg);
    }

    public MineTravelGuaranteeInfoDTO() {
    }

    public MineTravelGuaranteeInfoDTO(Parcel in) {
        super(in);
        this.title = in.readString();
        this.serviceIntroduce = in.readString();
        this.otherContents = in.readString();
        this.buttonName = in.readString();
        this.buttonUrl = in.readString();
        this.returnCode = in.readInt();
        this.returnMsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MineTravelGuaranteeInfoDTO> CREATOR = new Parcelable.Creator<MineTravelGuaranteeInfoDTO>() {
        @Override
        public MineTravelGuaranteeInfoDTO createFromParcel(Parcel source) {
            return new MineTravelGuaranteeInfoDTO(source);
        }

        @Override
        public MineTravelGuaranteeInfoDTO[] newArray(int size) {
            return new MineTravelGuaranteeInfoDTO[size];
        }
    };
}
