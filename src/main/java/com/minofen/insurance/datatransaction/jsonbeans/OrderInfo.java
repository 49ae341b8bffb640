package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * Policy order with recipient, address parts and flash sale package. All fields are Strings, dates
 * included.
 */
public class OrderInfo implements Serializable {

    public String policyNo;   //保单号
    public String policyType;  //套餐名称
    public String reciver;   //收件人
    public String recivePhone;  //收件手机号
    public String endDate;   //结束日期
    public String city;  //市
    public String insureDate;  //投保日期
    public String district;   //区县
    public String orderNo;   //投保单号
    public String orderStatus;  //状态
    public String place;    //行政区域
    public String startDate;//开始日期
    public String seckillName;//秒杀套餐名

    public String seckillId;//秒杀套餐id

    public String province;//省份

    public String location;//地点

}
