/*
 * Holds one claim's detail together with its request and response types. TigerApplyRequest sends
 * the policy id, reporter, idNo, accident date and picture URLs, and TigerApplyResponse returns a
 * report number and claim id. TigerClaimDetailRequest asks by policy id and claim id, and
 * TigerClaimDetailResponse carries the detail back in its tuhuReportClaimDTO field. Each
 * Attachment pairs one picture URL with its type.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class TigerClaimDetail implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 理赔ID
     */
    public String claimId;
    /**
     * 车主姓名
     */
    public String reportName;
    public String idNo;
    /**
     * 轮胎ID
     */
    public String tyreId;
    /**
     * 保单类型
     */
    public String policyType;
    /**
     * 轮胎批次号
     */
    public String tyreBatchNo;
    /**
     * 安装时间
     */
    public String installDate;
    /**
     * 生效时间
     */
    public String effectiveDate;
    /**
     * 结束时间
     */
    public String expiryDate;
    /**
     * 轮胎事故时间
     */
    public String accidentDate;
    /**
     * 保单名称
     */
    public String policyName;
    /**
     * 保单ID
     */
    public String policyId;
    /**
     * 报案人电话
     */
    public String reportPhoneNo;

    /**
     * 图片信息
     */
    public Attachment[] claimAttachmentList;

    public static class TigerApplyRequest extends Request {
        public String policyId;

        public String reportName;

        public String idNo;

        public String accidentDate;

        /**
         * Picture URLs sent with the claim. They are declared as ArrayList, so only that list type
         * can be assigned.
         */
        public ArrayList<String> picUrlList;

    }

    public static class TigerApplyResponse extends Response {
        public String reportNo;
        public String claimId;
    }

    public static class TigerClaimDetailRequest extends Request {
        public String policyId;
        public String claimId;
    }

    public static class TigerClaimDetailResponse extends Response {
        public TigerClaimDetail tuhuReportClaimDTO;
    }

    public static class Attachment implements Serializable {

        private static final long serialVersionUID = 1L;
        public String attachmentUrl;

        public String attachmentType;
    }
}
