/*
 * Claim is a serializable bean for one insurance claim, used both as a list row and as a detail
 * view. It has two nested wrappers: ClaimQueryResult carries a list of claims plus a list-level
 * renewStatus, and ClaimDetailResult carries a single claim. Most fields are public strings filled
 * straight from JSON, while the private display and status fields are reached through accessors.
 * The common status code is stored as text but read and written as an int.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

public class Claim implements Serializable {

    private static final long serialVersionUID = 2L;

    /**
     * Int claim-state constants; ALL is -1, outside the positive range that the other three use.
     */
    public static final int ALL = -1;
    public static final int CHECKING = 1;
    public static final int FINISH = 2;
    public static final int CHECKING_FAILED = 10;

    //==== for ClaimList
    public String claimId;
    public String reportNo;
    public String policyId;
    public String reportName;
    public String reportAmount;
    public String reportStatus;    //理赔处理结果的状态
    public String reportStatusName;
    public String applyDate;
    public String reportDate;    // 报案时间 2015-06-01

    // renewStatus 续保状态码 显示规则
    //1.状态是  可续保      renewStatus  1
    //2.状态是  不可续保    renewStatus  2
    //3.状态是  不显示      renewStatus  3
    public String renewStatus;

    // 是否可以点击进入详情
    public String clickStatus;

    public String returnReason;    // 退回理由
    public String rejectReason;     //人保的拒赔原因
    public String rejectRemark; //人保的拒赔原因的描述
    public String rollBackReason;     //讯美的回退理由

    /**
     * These start as empty strings, so their getters return "" rather than null until something
     * sets them.
     */
    private String productName = "";
    private String policyNo = "";
    private String claimCmnStatusName = "";
    private String claimCmnStatusCode = "";

    //==== for ClaimQueryResult: renewStatus
    public static class ClaimQueryResult implements Serializable {

        private static final long serialVersionUID = 2L;

        public List<Claim> claimList;

        // 是否需要续保, 值为"1" 或者 "2" 或者 "3", "1"表示显示可续保，"2"表示显示不可续保, "3"表示不显示
        public String renewStatus;
    }

    public static class ClaimDetailResult implements Serializable {

        private static final long serialVersionUID = 1L;

        public Claim claimDetail;
    }

    private String detailUrl = "";

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getClaimCmnStatusName() {
        return claimCmnStatusName;
    }

    public void setClaimCmnStatusName(String claimCmnStatusName) {
        this.claimCmnStatusName = claimCmnStatusName;
    }

    /***
     * 理赔公共状态码，无法解析时返回 0
     * @return
     */
    public int getClaimCmnStatusCode() {
        // Parses the stored text. The empty default, null and non-numeric text such as "abc" all
        // make parseInt throw, and the catch turns that into 0, the same result as a real "0".
        int statusCode = 0;
        try {
            statusCode = Integer.parseInt(claimCmnStatusCode);
        } catch (Exception e) {
            statusCode = 0;
        }
        return statusCode;
    }

    public void setClaimCmnStatusCode(int claimCmnStatusCode) {
        // Stores the int as decimal text, so 10 becomes "10" and the getter parses it back to 10.
        this.claimCmnStatusCode = claimCmnStatusCode + "";
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
