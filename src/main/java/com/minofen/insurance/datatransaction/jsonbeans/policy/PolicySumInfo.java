package com.minofen.insurance.datatransaction.jsonbeans.policy;

import java.io.Serializable;

/**
 * 描述：某一条保单
 */
public class PolicySumInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String policyId;         //保单ID
    public String policyType;       //保单类型
    public String policyNo;         //保单号
    public String orderNo;          //订单编号
    public String productName;      //产品名称
    public String effectiveDate;    //生效日期
    public String expiryDate;       //失效日期
    public String insurantNames;    //被保人姓名，多个被保人以分隔符分开
    public String sumInsured;       //保额或者保费
    public String policyStatusCode; //保单状态码
    public String policyStatusName; //保单状态
    public String policyLine;       //险种
    /**
     * Separate from orderNo; ClickWaitOrderRequest sends orderIds, not order numbers.
     */
    public String orderId;          //订单ID
    public String orderStatus;      //订单状态
    public String orderStatusName;  //订单状态名
    /**
     * 状态跳转地址
     */
    public String orderDetailUrl;
    /**
     * The timestamp is kept as a string; parse it before ordering rows by time.
     */
    public String createTime;       //创建时间
    public String clickStatus;      //点击状态
}
