/*
 * Wraps one claim's detail for display. ClaimDetail holds identifying and status fields as
 * strings, and its claimItems list lets the server decide which labelled rows appear.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

/**
 * 理赔简要信息请求
 *
 */
public class ClaimSummary implements Serializable {
    private static final long serialVersionUID = 2L;

    public ClaimDetail claimDetail;	//详细的理赔内容

    //claimDetail 对象(详细的理赔内容)
    public static class ClaimDetail implements Serializable {
        private static final long serialVersionUID = 2L;

        public String claimId;
        public String policyNo;    //保单号
        public String policyType; //保单险种
        public String consumerPhone;    //手机号
        public String claimName; //理赔名称
        public String claimExtraDetail;  //理赔序列
        public String claimStatus;				//保险批单状态码（1待审批 2审批成功 3赔付待支付  990理赔回退 4900国寿发起，',')
        public String hasHistory;				//是否有理赔记录
        public String claimStatusFullName;//理赔描述
        public String policyId;		    	   // 保单ID
        public String failReason;			// 理赔退回原因
        /**
         * Each entry pairs a label with a value, both strings, so a new row needs no new field in
         * this class.
         */
        public List<ClaimItemInfo> claimItems;		//基本信息列表

        public String claimStatusDesc;		//保险批单状态描述

    }

    //理赔信息model
    public static class ClaimItemInfo implements Serializable {
        private static final long serialVersionUID = 2L;
        public String keyName;		                //信息名称
        public String value;                        //信息值
    }
}
