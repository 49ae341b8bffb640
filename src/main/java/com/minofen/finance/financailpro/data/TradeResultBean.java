/*
 * Carries the result of a trade query and parcels it. TradeResultBean wraps one Info, which holds
 * display texts, a trade node, a flow list, trade and agreement identifiers and a status string.
 * The class also defines three two-digit state codes. It declares its own TradeInfo type, with the
 * same fields and parcel layout as TradeRecordBean.TradeInfo. Writing goes ResponseBase data first
 * and then result, and reading follows the same order.
 */
package com.minofen.finance.financailpro.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

import java.util.List;

/**
 * 查询交易结果返回bean
 */
public class TradeResultBean extends ResponseBase implements Parcelable {

    /**交易处理中*/
    public static final String STATE_DEALING = "01";
    /**当前交易成功*/
    public static final String STATE_SUCCESS = "02";
    /**当前交易失败*/
    public static final String STATE_FAIL = "03";

    /**
     * May be null; it is read back with Info's class loader so that the nested type resolves in
     * the receiving component.
     */
    public Info result;

    public TradeResultBean() {
    }

    protected TradeResultBean(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel calls super.writeToParcel before
        // writeParcelable.
        result = in.readParcelable(Info.class.getClassLoader());
    }

    public static final Creator<TradeResultBean> CREATOR = new Creator<TradeResultBean>() {
        @Override
        public TradeResultBean createFromParcel(Parcel in) {
            return new TradeResultBean(in);
        }

        @Override
        public TradeResultBean[] newArray(int size) {
            return new TradeResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(result, flags);
    }

    /**
     * After the ResponseBase data the parcel holds three strings, tradeNode as an int, tradeFlow
     * as a string list, six strings, agreeAmt as an int, then agreeAmtStr. The constructor reads
     * this sequence back one for one.
     */
    public static class Info extends ResponseBase implements Parcelable {
        public String showStatusDesc;
        public String showStatusErrorDesc;
        public String dealTimeStr;

        /**交易节点*/
        public int tradeNode;
        /**交易流程*/
        public List<String> tradeFlow;

        /**对应交易查询的交易单号*/
        public String tradeNo;
        public String productName;
        public String productCode;

        /**当前交易状态*/
        public String status;
        public String agreeNo;
        public String agreeStatus;
        /**
         * agreeAmt is an int while agreeAmtStr carries a text form; this class sets them
         * separately and does not derive one from the other.
         */
        public int agreeAmt;
        public String agreeAmtStr;

        public Info() {
        }

        protected Info(Parcel in) {
            super(in);
            showStatusDesc = in.readString();
            showStatusErrorDesc = in.readString();
            dealTimeStr = in.readString();
            tradeNode = in.readInt();
            // createStringArrayList returns null when writeStringList was given null, and
            // otherwise an ArrayList of the written strings.
            tradeFlow = in.createStringArrayList();
            tradeNo = in.readString();
            productName = in.readString();
            productCode = in.readString();
            // Kept as a string, so the two-digit state codes declared above compare by string
            // equality, not numeric value.
            status = in.readString();
            agreeNo = in.readString();
            agreeStatus = in.readString();
            agreeAmt = in.readInt();
            agreeAmtStr = in.readString();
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
            // Each write pairs with the read at the same position in Info(Parcel). tradeNode and
            // agreeAmt are the only ints, so swapping either of them with a neighbouring string
            // would break decoding of every field after it.
            super.writeToParcel(dest, flags);
            dest.writeString(showStatusDesc);
            dest.writeString(showStatusErrorDesc);
            dest.writeString(dealTimeStr);
            dest.writeInt(tradeNode);
            dest.writeStringList(tradeFlow);
            dest.writeString(tradeNo);
            dest.writeString(productName);
            dest.writeString(productCode);
            dest.writeString(status);
            dest.writeString(agreeNo);
            dest.writeString(agreeStatus);
            dest.writeInt(agreeAmt);
            dest.writeString(agreeAmtStr);
        }
    }

    /**
     * Has the same field set and write order as TradeRecordBean.TradeInfo but is a distinct class,
     * so a change to one layout does not carry over to the other.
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
            // Three longs come first, then nine strings, matching the reads in TradeInfo(Parcel).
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
