/*
 * Plain data holder for one loan product, with nine public string fields filled by assignment or
 * rebuilt from a Parcel.
 */
package com.minofen.finance.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LendProduct implements Parcelable {
    public String materialId;
    public String iconUrl;
    public String productName;
    public String characteristicDescription;
    public String linkUrl;
    public String loanLimitName;
    public String loanLimitValue;
    public String loanRateName;
    public String loanRateValue;

    protected LendProduct(Parcel in) {
        // The nine strings are read in exactly the order writeToParcel writes them; adding,
        // removing or reordering a field must change both methods together, or every later field
        // shifts into the wrong slot.
        materialId = in.readString();
        iconUrl = in.readString();
        productName = in.readString();
        characteristicDescription = in.readString();
        linkUrl = in.readString();
        loanLimitName = in.readString();
        loanLimitValue = in.readString();
        loanRateName = in.readString();
        loanRateValue = in.readString();
    }

    /**
     * The no-argument constructor leaves every field null until assigned.
     */
    public LendProduct() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(materialId);
        dest.writeString(iconUrl);
        dest.writeString(productName);
        dest.writeString(characteristicDescription);
        dest.writeString(linkUrl);
        dest.writeString(loanLimitName);
        dest.writeString(loanLimitValue);
        dest.writeString(loanRateName);
        dest.writeString(loanRateValue);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    public static final Creator<LendProduct> CREATOR = new Creator<LendProduct>() {
        @Override
        public LendProduct createFromParcel(Parcel in) {
            return new LendProduct(in);
        }

        @Override
        public LendProduct[] newArray(int size) {
            return new LendProduct[size];
        }
    };
}
