/*
 * Models one deduction ticket and turns its codes into display text and eligibility checks.
 * getDeliveryType and getTicketType map the four-digit source and type codes to labels. suportTime
 * checks the validity window against the clock, and supportPeriod checks a loan stage count
 * against the comma-separated supported list. Parcelling covers only the twelve listed fields,
 * written and read in the same order without going through the base class.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class TicketInfo extends ResponseBase {

    /**
     * 用户券编号
     */
    public String userTicketNo;
    /**
     * 抵扣券起始日期
     */
    public long beginDate;
    /**
     * 抵扣券结束日期
     */
    public long endDate;
    /**
     * 可抵扣金额
     */
    public String coupon;
    /**
     * 最小单笔借款金额，单位：元
     */
    public String minLoanAmount;
    /**
     * 最大单笔借款金额，单位：元
     */
    public String maxLoanAmount;
    /**
     * 支持分期数
     */
    public String supportStage;
    /**
     * 券类型
     */
    public String ticketType;
    /**
     * 4位-券来源
     */
    public String ticketSource;
    /**
     * 产品码
     */
    public String productCode;
    /**
     * 渠道代码
     */
    public String channel;
    /**
     * 1000:可使用;1100:已使用;1200:已过期
     */
    public String status;

    /**
     * These three fields are not part of the parcel layout, so a copy made from a Parcel leaves
     * them at their defaults.
     */
    public List<TicketInfo> ticketDtoList;
    public String deliveryType;
    public String ticketName;

    public TicketInfo() {
    }

    /**
     * Derives the label from ticketSource, not from the deliveryType field. For example, "1200"
     * gives 首借, while null or any unlisted code falls through to 其他.
     */
    public String getDeliveryType(){
        if("1000".equals(ticketSource)){
            return "注册";
        }else if("1100".equals(ticketSource)){
            return "授信申请";
        }else if("1200".equals(ticketSource)){
            return "首借";
        }else if("1300".equals(ticketSource)){
            return "复借 ";
        }else if("1400".equals(ticketSource)){
            return "正常借款";
        }else if("1500".equals(ticketSource)){
            return "推荐";
        }else if("1600".equals(ticketSource)){
            return "批量导入 ";
        }else if("1700".equals(ticketSource)){
            return "其他 ";
        }
        return "其他";
    }
    /**
     * 券类型展示
     */
    public String getTicketType(){
        // Builds the amount first, then the kind: coupon "20" with ticketType "1100" gives 20元积分券,
        // and an unknown type leaves just 20元.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(coupon).append("元");
        if("1000".equals(ticketType)){
            stringBuffer.append("现金券");
        }else if("1100".equals(ticketType)){
            stringBuffer.append("积分券");
        }else if("1200".equals(ticketType)){
            stringBuffer.append("折扣券");
        }
        return stringBuffer.toString();
    }

    /**
     * Starts reading at the first field with no super(in), matching writeToParcel, which also
     * skips the base class.
     */
    protected TicketInfo(Parcel in) {
        userTicketNo = in.readString();
        beginDate = in.readLong();
        endDate = in.readLong();
        coupon = in.readString();
        minLoanAmount = in.readString();
        maxLoanAmount = in.readString();
        supportStage = in.readString();
        ticketType = in.readString();
        ticketSource = in.readString();
        productCode = in.readString();
        channel = in.readString();
        status = in.readString();
    }

    public static final Parcelable.Creator<TicketInfo> CREATOR = new Parcelable.Creator<TicketInfo>() {
        @Override
        public TicketInfo createFromParcel(Parcel in) {
            return new TicketInfo(in);
        }

        @Override
        public TicketInfo[] newArray(int size) {
            return new TicketInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userTicketNo);
        dest.writeLong(beginDate);
        dest.writeLong(endDate);
        dest.writeString(coupon);
        dest.writeString(minLoanAmount);
        dest.writeString(maxLoanAmount);
        dest.writeString(supportStage);
        dest.writeString(ticketType);
        dest.writeString(ticketSource);
        dest.writeString(productCode);
        dest.writeString(channel);
        dest.writeString(status);
    }

    /**
     * Treats both dates as epoch milliseconds and excludes both ends. At exactly beginDate or
     * endDate it returns false, and with both dates at the default 0 the end check fails.
     */
    public boolean suportTime() {
        long begin = beginDate;
        long end = endDate;
        long current = System.currentTimeMillis();
        if (begin < current && end > current) {
            return true;
        }
        return false;
    }

    /**
     * Checks whether period appears in supportStage; for example, "3,6,12" with 6 returns true. An
     * empty string returns false, and so does a string of only commas, because split drops
     * trailing empties and gives length 0.
     */
    public boolean supportPeriod(int period) {
        if (TextUtils.isEmpty(supportStage)) {
            return false;
        }
        String[] periods = supportStage.split(",");
        if (periods == null || periods.length <= 0) {
            return false;
        } else {
            for (String i : periods) {
                // Each entry must be a plain integer with no spaces; otherwise Integer.parseInt
                // throws NumberFormatException out of this method.
                if (Integer.parseInt(i) == period) {
                    return true;
                }
            }
        }
        return false;
    }
}
