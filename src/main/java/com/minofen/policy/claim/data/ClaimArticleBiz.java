/*
 * Wraps a single articleIds string and parcels it as one string, written in writeToParcel and read
 * back in the Parcel constructor.
 */
package com.minofen.policy.claim.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ClaimArticleBiz implements Parcelable {

    /**
     * Leaves articleIds null until it is assigned.
     */
    public ClaimArticleBiz() {
    }

    /**
     * Kept as one plain string; nothing here splits it into separate ids.
     */
    public String articleIds;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleIds);
    }

    public ClaimArticleBiz(Parcel in) {
        this.articleIds = in.readString();
    }

    public static final Parcelable.Creator<ClaimArticleBiz> CREATOR = new Parcelable.Creator<ClaimArticleBiz>() {
        @Override
        public ClaimArticleBiz createFromParcel(Parcel source) {
            return new ClaimArticleBiz(source);
        }

        @Override
        public ClaimArticleBiz[] newArray(int size) {
            return new ClaimArticleBiz[size];
        }
    };
}
