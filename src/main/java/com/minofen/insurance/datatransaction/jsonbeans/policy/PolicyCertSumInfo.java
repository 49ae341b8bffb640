/*
 * Summarises a user's certificates: a name, a count, a status code with its label, and the
 * validity dates, all kept as strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import java.io.Serializable;

public class PolicyCertSumInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String certificateName;              //证件名称
    public String certificateNums;              //证件数量
    public String certificateStatusCode;        //证件状态码
    public String certificateStatusName;        //证件状态
    public String effectiveDate;                //生效日期
    public String expiryDate;                   //失效日期
}
