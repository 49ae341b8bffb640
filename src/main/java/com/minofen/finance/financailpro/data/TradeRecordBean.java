/*
 * Carries trade record responses and parcels them. TradeRecordBean holds a list of Info pages.
 * Each Info adds paging counters to its ResponseBase data and holds a list of TradeInfo entries,
 * each a flat record of amounts and strings for one trade. Data is written from the top down and
 * rebuilt the same way: the outer list through Info.CREATOR, then each page's entries through
 * TradeInfo.CREATOR. At each level the read order matches the write order.
 */
package com.minofen.finance.financailpro.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财产品交易记录bean
 */
public class TradeRecordBean extends ResponseBase implements Parcelable {


    /**
     * Parcelled with writeTypedList, so a null list reads back as null rather than as an empty
     * list.
     */
    public ArrayList<Info> result;

    public TradeRecordBean() {
    }

    protected TradeRecordBean(Parcel in) {
        super(in);
        result = in.createTypedArrayList(Info.CREATOR);
    }

    public static final Creator<TradeRecordBean> CREATOR = new Creator<TradeRecordBean>() {
        @Override
        public TradeRecordBean createFromParcel(Parcel in) {
            return new TradeRecordBean(in);
        }

        @Override
        public TradeRecordBean[] newArray(int size) {
            return new TradeRecordBean[size];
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

    /**
     * The parcel holds the ResponseBase data, then pageNum, totalCount and pageSize as ints, then
     * the value list. Reading in any other order would mix up the three counters, because all of
     * them are ints.
     */
    public static class Info extends ResponseBase implements Parcelable{
        public int pageNum;
        public int totalCount;
        public int pageSize;
        /**
         * The page's entries, declared as List but rebuilt as an ArrayList by
         * createTypedArrayList.
         */
        public List<TradeInfo> value;

        public Info(){
        }

        protected Info(Parcel in) {
            super(in);
            pageNum = in.readInt();
            totalCount = in.readInt();
            pageSize = in.readInt();
            // Each TradeInfo is read through TradeInfo.CREATOR, so this must come after the three
            // ints, just as writeTypedList comes after the writeInt calls.
            value = in.createTypedArrayList(TradeInfo.CREATOR);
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
            dest.writeInt(pageNum);
            dest.writeInt(totalCount);
            dest.writeInt(pageSize);
            dest.writeTypedList(value);
        }
    }

    /**
     * A standalone Parcelable with no superclass data: three longs followed by nine strings, in
     * the order the constructor reads them.
     */
    public static class  TradeInfo implements Parcelable{
        public long maxExpectIncome;
        public long actualIncome;
        public long tradeAmt;

        public String showStatusDesc;
        public String dealTimeStr;

        public String bankName;
        public String busiType;
        public String tradeNo;
        public String agreeNo;
        public String bankCardNo;
        public String productName;
        public String productCode;

        public TradeInfo(){
        }

        protected TradeInfo(Parcel in) {
            maxExpectIncome = in.readLong();
            actualIncome = in.readLong();
            tradeAmt = in.readLong();
            showStatusDesc = in.readString();
            dealTimeStr = in.readString();
            bankName = in.readString();
            busiType = in.readString();
            tradeNo = in.readString();
            agreeNo = in.readString();
            bankCardNo = in.readString();
            productName = in.readString();
            productCode = in.readString();
        }

        public static final Creator<TradeInfo> CREATOR = new Creator<TradeInfo>() {
            @Override
            public TradeInfo createFromParcel(Parcel in) {
                return new TradeInfo(in);
            }

            @Override
            public TradeInfo[] newArray(int size) {
                return new TradeInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A new field must go at the same position here and in TradeInfo(Parcel), or every
            // field after it decodes from the wrong slot.
            dest.writeLong(maxExpectIncome);
            dest.writeLong(actualIncome);
            dest.writeLong(tradeAmt);
            dest.writeString(showStatusDesc);
            dest.writeString(dealTimeStr);
            dest.writeString(bankName);
            dest.writeString(busiType);
            dest.writeString(tradeNo);
            dest.writeString(agreeNo);
            dest.writeString(bankCardNo);
            dest.writeString(productName);
            dest.writeString(productCode);
        }
    }
}
