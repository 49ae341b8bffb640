/*
 * Carries the product list response and parcels it for passing between Android components.
 * ProListBean holds an ArrayList of Info rows, each a flat set of strings and longs for one
 * product. The rows are written with writeTypedList and rebuilt one by one through Info.CREATOR.
 * At both levels the ResponseBase data goes first, and every field is read back in the order it
 * was written.
 */
package com.minofen.finance.financailpro.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

/**
 * 理财产品列表bean
 */

public class ProListBean extends ResponseBase implements Parcelable {
    /**
     * May be null; writeTypedList then writes a -1 length and createTypedArrayList returns null,
     * so a missing list and an empty list stay distinct after parcelling.
     */
    public ArrayList<Info> result;

    public ProListBean() {
    }

    protected ProListBean(Parcel in) {
        super(in);
        // Every element is built by Info.CREATOR, so Info's constructor and writeToParcel must
        // stay in step for the whole list to decode.
        result = in.createTypedArrayList(Info.CREATOR);
    }

    public static final Creator<ProListBean> CREATOR = new Creator<ProListBean>() {
        @Override
        public ProListBean createFromParcel(Parcel in) {
            return new ProListBean(in);
        }

        @Override
        public ProListBean[] newArray(int size) {
            return new ProListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(result);
    }

    public static class Info extends ResponseBase implements Parcelable {
        public String riskGradeName;
        public String recommend;

        public String riskGrade;
        public long remainTimeToStart;
        public long remainTimeToEnd;
        public long remainAmt;
        public long closePeriod;

        public long minBuyAmt;
        /**
         * Declared after the risk fields but parcelled first of Info's own fields. The parcel
         * layout follows the constructor and writeToParcel, not the declaration order.
         */
        public String salesStatus;
        public String productCode;
        /**
         * 预期年化收益
         */
        public String annualIncome;
        public String productName;

        /**
         * These are text forms kept alongside remainTimeToStart, remainTimeToEnd and minBuyAmt.
         * They are parcelled after the numeric fields and this class does not derive them from
         * those fields.
         */
        public String remainTimeToStartStr;
        public String remainTimeToEndStr;
        public String minBuyAmtStr;

        public Info() {
        }

        protected Info(Parcel in) {
            super(in);
            salesStatus = in.readString();
            riskGradeName = in.readString();
            recommend = in.readString();
            riskGrade = in.readString();
            // Read as longs to match the writeLong calls. Changing one of these to an int would
            // need both sides changed, since the sizes differ and every following read would
            // shift.
            remainTimeToStart = in.readLong();
            remainTimeToEnd = in.readLong();
            remainAmt = in.readLong();
            closePeriod = in.readLong();
            minBuyAmt = in.readLong();
            productCode = in.readString();
            annualIncome = in.readString();
            productName = in.readString();
            remainTimeToStartStr = in.readString();
            remainTimeToEndStr = in.readString();
            minBuyAmtStr = in.readString();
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
            super.writeToParcel(dest, flags);
            // salesStatus leads here to match the first readString in Info(Parcel). Moving it
            // would shift every following string by one position.
            dest.writeString(salesStatus);
            dest.writeString(riskGradeName);
            dest.writeString(recommend);
            dest.writeString(riskGrade);
            dest.writeLong(remainTimeToStart);
            dest.writeLong(remainTimeToEnd);
            dest.writeLong(remainAmt);
            dest.writeLong(closePeriod);
            dest.writeLong(minBuyAmt);
            dest.writeString(productCode);
            dest.writeString(annualIncome);
            dest.writeString(productName);
            dest.writeString(remainTimeToStartStr);
            dest.writeString(remainTimeToEndStr);
            dest.writeString(minBuyAmtStr);
        }
    }
}
