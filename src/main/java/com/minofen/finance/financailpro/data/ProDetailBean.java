/*
 * Holds the product detail response and carries it between Android components as a Parcel.
 * ProDetailBean wraps one Info. Info holds the product's text, numeric and list fields, a list of
 * ProFeature entries and an optional TimeObj. Each class writes its superclass data first and then
 * its own fields. Its protected Parcel constructor reads them back in exactly the same order, and
 * Android uses the CREATOR fields to rebuild instances. Adding, removing or reordering a field
 * must be done in the constructor and in writeToParcel together, or every later read picks up the
 * wrong value.
 */
package com.minofen.finance.financailpro.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财产品详情
 */
public class ProDetailBean extends ResponseBase implements Parcelable {

    /**
     * May be null; writeParcelable then records a null marker, and readParcelable returns null on
     * the reading side.
     */
    public Info result;

    /**
     * Empty constructor for building an instance field by field, separate from the Parcel path.
     */
    public ProDetailBean() {
    }

    protected ProDetailBean(Parcel in) {
        // ResponseBase reads its own portion first, matching writeToParcel, which calls
        // super.writeToParcel before writing result.
        super(in);
        // Info's class loader is passed so that the nested Info type can be found and built when
        // the parcel is read in another component.
        result = in.readParcelable(Info.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild a ProDetailBean from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<ProDetailBean> CREATOR = new Creator<ProDetailBean>() {
        @Override
        public ProDetailBean createFromParcel(Parcel in) {
            return new ProDetailBean(in);
        }

        @Override
        public ProDetailBean[] newArray(int size) {
            return new ProDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(result, flags);
    }

    /**
     * Info also extends ResponseBase, so its parcel begins with the base data before
     * riskDisclosureBook.
     */
    public static class Info extends ResponseBase implements Parcelable {
        public TimeObj remainTimeObj;

        public Info() {
        }

        public String riskDisclosureBook;
        public String companyCode;
        public String companyName;
        public String riskGradeName;
        public String agreementUrl;

        public String riskGrade;
        public long remainTimeToStart;
        public long remainTimeToEnd;
        public long remainAmt;
        public long closePeriod;
        public long increaseAmt;
        public long minBuyAmt;
        public long collectStartDate;
        public long collectEndDate;
        public List<ProFeature> productFeature;
        public ArrayList<String> tradeRule;
        public String productCode;

        public String incomeDate;
        public String dueDate;
        public String annualIncome;
        public String productName;
        public String preIncome;

        /**
         * These are text counterparts of minBuyAmt, remainAmt and remainTimeToEnd. Nothing in this
         * class derives one from the other, so whoever fills the object must set both forms.
         */
        public String minBuyAmtStr;
        public String remainAmtStr;
        public String remainTimeToEndStr;

        protected Info(Parcel in) {
            super(in);
            riskDisclosureBook = in.readString();
            companyCode = in.readString();
            companyName = in.readString();
            riskGradeName = in.readString();
            agreementUrl = in.readString();
            riskGrade = in.readString();
            remainTimeToStart = in.readLong();
            remainTimeToEnd = in.readLong();
            remainAmt = in.readLong();
            closePeriod = in.readLong();
            increaseAmt = in.readLong();
            minBuyAmt = in.readLong();
            collectStartDate = in.readLong();
            collectEndDate = in.readLong();
            // createTypedArrayList builds each element with ProFeature.CREATOR and returns null
            // when writeTypedList was given a null list. The result is an ArrayList even though
            // the field is typed as List.
            productFeature = in.createTypedArrayList(ProFeature.CREATOR);
            // Mirrors writeStringList, so a null tradeRule comes back as null rather than as an
            // empty list.
            tradeRule = in.createStringArrayList();
            productCode = in.readString();
            incomeDate = in.readString();
            dueDate = in.readString();
            annualIncome = in.readString();
            productName = in.readString();
            preIncome = in.readString();
            minBuyAmtStr = in.readString();
            remainAmtStr = in.readString();
            remainTimeToEndStr = in.readString();
            // Read last because writeToParcel writes remainTimeObj last. TimeObj has no
            // ResponseBase data, so its part of the parcel is only its own six longs.
            remainTimeObj = in.readParcelable(TimeObj.class.getClassLoader());
        }

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Info(Parcel) constructor field for field. For
            // example, swapping remainAmt and closePeriod here would raise no error because both
            // are longs, but their values would silently trade places after a round trip.
            super.writeToParcel(dest, flags);
            dest.writeString(riskDisclosureBook);
            dest.writeString(companyCode);
            dest.writeString(companyName);
            dest.writeString(riskGradeName);
            dest.writeString(agreementUrl);
            dest.writeString(riskGrade);
            dest.writeLong(remainTimeToStart);
            dest.writeLong(remainTimeToEnd);
            dest.writeLong(remainAmt);
            dest.writeLong(closePeriod);
            dest.writeLong(increaseAmt);
            dest.writeLong(minBuyAmt);
            dest.writeLong(collectStartDate);
            dest.writeLong(collectEndDate);
            dest.writeTypedList(productFeature);
            dest.writeStringList(tradeRule);
            dest.writeString(productCode);
            dest.writeString(incomeDate);
            dest.writeString(dueDate);
            dest.writeString(annualIncome);
            dest.writeString(productName);
            dest.writeString(preIncome);
            dest.writeString(minBuyAmtStr);
            dest.writeString(remainAmtStr);
            dest.writeString(remainTimeToEndStr);
            dest.writeParcelable(remainTimeObj, flags);
        }
    }

    /**
     * Each feature is an icon and title string pair, parcelled after its ResponseBase data. It
     * travels as an element of Info.productFeature through writeTypedList and
     * createTypedArrayList.
     */
    public static class ProFeature extends ResponseBase implements Parcelable {
        public String icon;
        public String title;

        public ProFeature() {
        }

        protected ProFeature(Parcel in) {
            super(in);
            icon = in.readString();
            title = in.readString();
        }

        public static final Creator<ProFeature> CREATOR = new Creator<ProFeature>() {
            @Override
            public ProFeature createFromParcel(Parcel in) {
                return new ProFeature(in);
            }

            @Override
            public ProFeature[] newArray(int size) {
                return new ProFeature[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(icon);
            dest.writeString(title);
        }

    }
}
