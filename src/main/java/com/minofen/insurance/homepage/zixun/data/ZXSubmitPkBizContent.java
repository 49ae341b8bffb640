/*
 * Packs two long ids and an option string into a Parcel and rebuilds them from one.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ZXSubmitPkBizContent implements Parcelable {

    /**
     * Reads resId, then linkId, then option, which is the write order below and not the order the
     * fields are declared at the bottom of the class; the parcel position, not declaration order,
     * decides which value lands where.
     */
    public ZXSubmitPkBizContent(Parcel in) {
        this.resId = in.readLong();
        this.linkId = in.readLong();
        this.option = in.readString();
    }

    public ZXSubmitPkBizContent() {
    }

    public static final Creator<ZXSubmitPkBizContent> CREATOR = new Creator<ZXSubmitPkBizContent>() {
        @Override
        public ZXSubmitPkBizContent createFromParcel(Parcel in) {
            return new ZXSubmitPkBizContent(in);
        }

        @Override
        public ZXSubmitPkBizContent[] newArray(int size) {
            return new ZXSubmitPkBizContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.resId);
        dest.writeLong(this.linkId);
        dest.writeString(this.option);
    }


    public String option;

    public long linkId;

    public long resId;
}
