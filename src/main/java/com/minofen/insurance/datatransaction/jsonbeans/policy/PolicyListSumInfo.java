/*
 * Holds one page of the policy list as a Response: paging values, a red-mark flag, the certificate
 * summary and the PolicySumInfo entries, with nested request types for fetching a page and for
 * reporting clicked orders.
 */
package com.minofen.insurance.datatransaction.jsonbeans.policy;

import com.minofen.insurance.datatransaction.jsonbeans.Request;
import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.io.Serializable;
import java.util.List;

public class PolicyListSumInfo extends Response implements Serializable {
    private static final long serialVersionUID = 1L;
    public String totalPage;      //总页数
    public String pageSize;         //每页数目
    public String showRedMark;    //是否显示红点
    public PolicyCertSumInfo myCertificates;    //我的证件信息
    public List<PolicySumInfo> policyList;      //保单列表信息
    public String accountInfoRealName;         //是否完善了身份证信息
    public String accountInfoComplete;

    public static class PolicyListRequest extends Request {

        public String policyType;                                  //保单列表的类别
        public String currPage;                                    //当前页面所在的页码
        public String pageSize;                                     //每页目的数目
        public String policyModel;


    }

    public static class ClickWaitOrderRequest extends Request{
        /**
         * Sends several order ids at once as an array; ClickWaitOrderResponse adds no fields
         * beyond Response.
         */
        public String orderIds[];
    }

    public static class ClickWaitOrderResponse extends Response{

    }
}
