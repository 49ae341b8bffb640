/*
 * Groups the request and response types for querying past policies; the outer class itself has no
 * fields. PastPolicyInfoRequest names a policy by id, type and line, and PastPolicyInfoResponse
 * returns paging values with an array of PolicyList entries.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import com.minofen.insurance.datatransaction.jsonbeans.Request;
import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.io.Serializable;

public class PastPolicyInfo implements Serializable {

    public static class PastPolicyInfoRequest extends Request{
        public String policyId;
        public String policyType;
        public String policyLine;
    }

    public static class PastPolicyInfoResponse extends Response {
        public String totalPage;      //总页数
        public String pageSize;         //每页数目
        /**
         * An array here, unlike the List in ContinueInsuranceInfo, and each PolicyList lacks the
         * renewUrl and remainRenewDays fields that ContinueInsuranceSumInfo adds.
         */
        public PolicyList[] policyList;              //保单信息列表
    }

    public static class PolicyList implements Serializable {
        public String policyId;         //保单ID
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
    }
}
