/*
 * Holds the outcome of a repayment call: return code and message, a status with its description,
 * and the repayment order number.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class MshRepayInfo implements Serializable {
    //返回码
    public String returnCode;
    //返回信息
    public String returnMsg;
    //还款状态
    public String status;
    //还款当前状态描述
    public String statusDesc;
    //还款订单号
    public String repayNo;
}
