/*
 * Holds a claim-record response, made of the ResponseBase fields plus a list of DmClaimInfoDto
 * rows, and lets both travel through Android Parcels. Each type writes its fields in a fixed
 * order, and its Parcel constructor reads them back in the same order, so the two sides must
 * always be edited together.
 */
package com.minofen.policy.claim.newversion.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class NewClaimRecordInfo extends ResponseBase {

    /**
     * The Creator is declared with the raw type, so the overridden methods return Object. They
     * delegate to typed helpers that call the Parcel constructor.
     */
    public static final Parcelable.Creator<NewClaimRecordInfo> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        public NewClaimRecordInfo readFromParcel(Parcel source) {
            return new NewClaimRecordInfo(source);
        }

        public NewClaimRecordInfo[] createArray(int size) {
            return new NewClaimRecordInfo[size];
        }
    };
    public ArrayList<DmClaimInfoDto> result;

    public NewClaimRecordInfo() {
    }

    public NewClaimRecordInfo(Parcel in) {
        // The base-class fields are read first because writeToParcel writes them first, and the
        // list must follow them. createTypedArrayList gives null when a null list was written.
        super(in);
        this.result = in.createTypedArrayList(DmClaimInfoDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList accepts a null list and writes a marker that createTypedArrayList turns
        // back into null.
        dest.writeTypedList(result);
    }

    public static class DmClaimInfoDto implements Parcelable {
        public static final Parcelable.Creator<DmClaimInfoDto> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            @Override
            public Object[] newArray(int size) {
                return createArray(size);
            }

            public DmClaimInfoDto readFromParcel(Parcel source) {
                return new DmClaimInfoDto(source);
            }

            public DmClaimInfoDto[] createArray(int size) {
                return new DmClaimInfoDto[size];
            }
        };
        public String policyNo;
        public String reportNo;
        public String policyName;
        public String claimantName;
        public String amount;
        /**
         * This field is a boxed Integer so it can be null, and it is therefore parceled with
         * writeValue and readValue rather than writeInt.
         */
        public Integer amountType;
        public String reportDate;
        public String closedDate;
        public String detailUrl;
        public Integer statusCode;
        public String statusName;

        public DmClaimInfoDto() {
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them. Changing one side only
         * misaligns everything after the change: for example, inserting a string write before
         * amount would load that string into amount, and each later field would read the previous
         * field's data.
         */
        public DmClaimInfoDto(Parcel in) {
            this.policyNo = in.readString();
            this.reportNo = in.readString();
            this.policyName = in.readString();
            this.claimantName = in.readString();
            this.amount = in.readString();
            // readValue with Integer's class loader restores a written null as null, which readInt
            // could not do.
            this.amountType = (Integer) in.readValue(Integer.class.getClassLoader());
            this.reportDate = in.readString();
            this.closedDate = in.readString();
            this.detailUrl = in.readString();
            this.statusCode = (Integer) in.readValue(Integer.class.getClassLoader());
            this.statusName = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.policyNo);
            dest.writeString(this.reportNo);
            dest.writeString(this.policyName);
            dest.writeString(this.claimantName);
            dest.writeString(this.amount);
            dest.writeValue(this.amountType);
            dest.writeString(this.reportDate);
            dest.writeString(this.closedDate);
            dest.writeString(this.detailUrl);
            dest.writeValue(this.statusCode);
            dest.writeString(this.statusName);
        }
    }
}
