/*
 * Carries an amount, a display amount, a product id and an integer coverage-tier index through a
 * Parcel. The three strings come first and the index last, on both write and read.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyProduct implements Parcelable  {

    public String amount;
    public String showAmount;
    public String productId;
    /**
     * A newly constructed instance holds 0 until a value is assigned.
     */
    public int idx;  //保额档位index

    public FamilyProduct() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeString(this.showAmount);
        dest.writeString(this.productId);
        // Written after the strings with writeInt; reading it any earlier would misalign every
        // value that follows.
        dest.writeInt(this.idx);
    }

    protected FamilyProduct(Parcel in) {
        this.amount = in.readString();
        this.showAmount = in.readString();
        this.productId = in.readString();
        this.idx = in.readInt();
    }

    public static final Creator<FamilyProduct> CREATOR = new Creator<FamilyProduct>() {
        @Override
        public FamilyProduct createFromParcel(Parcel source) {
            return new FamilyProduct(source);
        }

        @Override
        public FamilyProduct[] newArray(int size) {
            return new FamilyProduct[size];
        }
    };
}
