/*
 * Describes one policy in a renewal list: identifiers, product, dates, insured names, amount and
 * status, plus a renewal link and the days left to renew.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import java.io.Serializable;

public class ContinueInsuranceSumInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String policyId;
    public String policyType;       //保单类型
    public String policyNo;         //保单号
    public String productName;      //产品名称
    public String effectiveDate;    //生效日期
    public String expiryDate;       //失效日期
    public String insurantNames;    //被保人姓名，多个被保人以分隔符分开
    public String sumInsured;       //保额或者保费
    public String policyStatusCode; //保单状态码
    public String policyStatusName; //保单状态
    public String policyLine;       //险种
    public String renewUrl;        //续保uri
    /**
     * Kept as a string, so a caller must parse it before comparing or counting days.
     */
    public String remainRenewDays; //剩余续保天数
}
