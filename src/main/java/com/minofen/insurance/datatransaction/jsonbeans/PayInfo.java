package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * Payment parameters for one order, all as Strings.
 */
public class PayInfo implements Serializable {

    public String thirdOrderNo; //订单编号
    public String amount; //金额
    public String family; //家庭组成
    public String campaignId;//活动id
    public String buyCount;//购买数量
    public String travelPeriod; //出行时间区间
    public String selPlanId;//套餐id

    public String accountId;//用户id

    /**
     * "1" for mall, "2" for payment, kept as text.
     */
    public String bizOrigin;//1商城， 2付款

    public String policyUrl;

}
