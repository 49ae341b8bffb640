/*
 * Models a coupon: its validity window, face value, loan-amount bounds, applicable loan terms, and
 * coded type and source. Helper methods turn the codes into display labels and check whether the
 * coupon is valid now and whether it covers a given term. Only part of the state is parcelled:
 * ticketName, deliveryType and ticketDtoList are not written, so they are null in a copy rebuilt
 * from a Parcel.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.minofen.finance.util.DateUtil;

import java.util.List;

/**
 * 优惠券Model
 */
public class MsjTicketInfoResponse implements Parcelable {
    public String userTicketNo; //               托管优惠券编号
    public String beginDate; //    优惠券生效时间
    public String endDate; //     优惠券失效时间
    public int coupon; //   优惠券面额
    public int minLoanAmount; //	最小借款额度
    public int maxLoanAmount; //	最大借款额度
    /**
     * Comma-separated list of whole numbers that supportPeriod reads, for example "3,6,12".
     */
    public String supportStage; //	适用借款期限
    public String ticketType; //	优惠券类型 1000 现金券,1100 积分券,1200 折扣券
    public String ticketSource; //	优惠券源头  1000-注册，1100-授信申请，1200-首借，1300-复借，1400-正常借款，1500-推荐，1600-批量导入，1700-其他
    public String productCode; //    产品code
    public String channel; //	来源渠道
    public String ticketName;//          名称
    public String status;

    public String deliveryType;
    

    //未使用优惠券
    public List<MsjTicketInfoResponse> ticketDtoList;


    public MsjTicketInfoResponse() {
    }

    /**
     * Reads in the exact order writeToParcel writes: three strings, then the three ints, then the
     * remaining strings.
     */
    protected MsjTicketInfoResponse(Parcel in) {
        this.userTicketNo = in.readString();
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.coupon = in.readInt();
        this.minLoanAmount = in.readInt();
        this.maxLoanAmount = in.readInt();
        this.supportStage = in.readString();
        this.ticketType = in.readString();
        this.ticketSource = in.readString();
        this.productCode = in.readString();
        this.channel = in.readString();
        this.status = in.readString();
    }
    //交付类型
    public String getDeliveryType() {
        // Maps the ticketSource codes 1000 to 1700 to their source labels; null or any other value
        // falls through to the generic label, so the method never returns null. It does not read
        // the deliveryType field.
        String result = "";
        if("1000".equals(this.ticketSource)) {
            result = "注册";
        } else if("1100".equals(this.ticketSource)) {
            result = "授信申请";
        } else if("1200".equals(this.ticketSource)) {
            result = "首借";
        } else if("1300".equals(this.ticketSource)) {
            result = "复借 ";
        } else if("1400".equals(this.ticketSource)) {
            result = "正常借款";
        } else if("1500".equals(this.ticketSource)) {
            result = "推荐";
        } else if("1600".equals(this.ticketSource)) {
            result = "批量导入 ";
        } else if("1700".equals(this.ticketSource)) {
            result = "其他 ";
        } else {
            result = "其他";
        }
        return result;
    }
    //优惠券名称
    public String getTicketType() {
        // Builds face value, then unit, then type label: coupon 50 with ticketType "1000" gives
        // "50元现金券", while an unknown or null type leaves only "50元".
        StringBuffer curType = new StringBuffer();
        curType.append(coupon);
        curType.append("元");
        if("1000".equals(ticketType)) {
            curType.append("现金券");
        } else if("1100".equals(ticketType)) {
            curType.append("积分券");
        } else if("1200".equals(ticketType)) {
            curType.append("折扣券");
        }
        return curType.toString();
    }

    //判断适用时间
    public boolean suportTime() {
        // The window is open at both ends: the coupon counts as valid only when the current time
        // is strictly after beginDate and strictly before endDate, so a time equal to either bound
        // returns false.
        long beginTime = DateUtil.parseDate(this.beginDate).getTime();
        long endTime = DateUtil.parseDate(this.endDate).getTime();
        long curTime = System.currentTimeMillis();
        if(beginTime < curTime && endTime > curTime) {
            return true;
        } else {
            return false;
        }
    }

    //判断是否支持借款期限
    public boolean supportPeriod(int curPeriod) {
        // A null or empty supportStage means no term is supported. For "3,6,12" and curPeriod 6
        // the loop matches the second entry and returns true; for 9 it returns false.
        // Integer.parseInt throws NumberFormatException on any entry that is not a plain integer,
        // including one with a space such as " 6".
        if(!TextUtils.isEmpty(supportStage)) {
            String[] periods = supportStage.split(",");
            if(periods != null && periods.length > 0) {
                for (String per : periods) {
                    if(Integer.parseInt(per) == curPeriod) return true;
                }
            }
        }
        return false;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the Parcel layout and must match the constructor; the three
        // ints sit between endDate and supportStage.
        dest.writeString(this.userTicketNo);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        dest.writeInt(this.coupon);
        dest.writeInt(this.minLoanAmount);
        dest.writeInt(this.maxLoanAmount);
        dest.writeString(this.supportStage);
        dest.writeString(this.ticketType);
        dest.writeString(this.ticketSource);
        dest.writeString(this.productCode);
        dest.writeString(this.channel);
        dest.writeString(this.status);
    }

    public static final Creator<MsjTicketInfoResponse> CREATOR = new Creator<MsjTicketInfoResponse>() {
        @Override
        public MsjTicketInfoResponse createFromParcel(Parcel source) {
            return new MsjTicketInfoResponse(source);
        }

        @Override
        public MsjTicketInfoResponse[] newArray(int size) {
            return new MsjTicketInfoResponse[size];
        }
    };
}
