/*
 * Groups the beans for the claim-entrance exchange. ClaimEntranceRequest and ClaimEntranceResponse
 * fetch an array of ClaimEntrance cards. ApplyClaimRequest, sent with an order number when the
 * user applies, gets back an ApplyClaimResponse listing eligible Policy entries. Each card can
 * also carry its own Policy list and an ExtraInfo holding an order number and licence plate. The
 * request and response types inherit their common fields from Request and Response.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

// 用户查询已投保保单的理赔入口信息的请求
// getClaimEntranceInfo
public class ClaimEntrance implements Serializable {
    private static final long serialVersionUID = 1L;

    public String imageUrl;			// 图片所在URl
    public String claimName;		// 中文名
    public String claimCode;		// 理赔码
    public String goToUrl;		    // 理赔入口的URL
    public String claimNum;			// 案件数
    public String claimStatus;		// 理赔状态
    public String claimDesc;		// 理赔描述, 状态不同, 描述不同, 对应的描述表示在Keys表中
    /**
     * Parsed as a nested object, unlike Policy.extraDetail, which stays a plain string.
     */
    public ExtraInfo extraInfo;		// 序列化对象
    public Policy[] permitPolicyList;// 有理赔入口的保单列表

    public static class ClaimEntranceRequest extends  Request{

    }

    public static class ClaimEntranceResponse extends  Response{
        public ClaimEntrance[] entranceList;
    }

    /**
     * applyClaim,用户点击立即理赔的请求
     */
    public static class ApplyClaimRequest extends Request {
        public String orderNo;	// 订单号
    }

    /**
     * 用户点击理赔服务入口的响应
     */
    public static class ApplyClaimResponse extends Response {
        public Policy[] permitPolicyList;
    }

    /**
     * 有理赔资格的保单列表
     */
    public static class Policy implements Serializable {

        private static final long serialVersionUID = 1L;
        public String policyType;	       // 保单类型(AT1 HB)
        public String policyNo;		    	   // 保单号
        public String policyId;		    	   // 保单ID
        public String policyName;		       // 保单名称
        public String extraDetail;	           // 序列化对象
        public String effectiveDate;		   // 保险期间起期
        public String expiryDate;		       // 保险期间止期
        public String idNo;			           // 投保人身份证
    }

    /**
     * 序列化
     * JSON格式
     */
    public static class ExtraInfo implements Serializable {

        public String   orderNo;		//订单号
        public String   carLicence;		//车牌号
    }
}
