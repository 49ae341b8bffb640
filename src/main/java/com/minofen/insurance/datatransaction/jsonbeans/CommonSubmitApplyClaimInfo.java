package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提交理赔申请表单信息接口，请求消息体
 *
 */

public class CommonSubmitApplyClaimInfo implements Serializable {
    /**
     * 提交理赔申请接口
     */
    public static class CommonSubmitApplyClaimInfoRequest extends Request {
        public String productName;		//	商品名称
        public String productId;		//	商品ID
        public String policyNo;		    //	保单号
        public String packageId;		//	套餐ID
        public String policyId;		    //	保单ID	String	是	否
        public String insuredId;		//	被保人ID
        public String campaignId;		//	活动ID
        /**
         * Every form value is sent as a flat fieldKey/fieldValue String pair.
         */
        public ArrayList<ClaimApply> claimApply;		//	需上送参数串
    }


    public static class ClaimApply implements Serializable{
        public String fieldKey;		//	提交申请参数key值
        public String fieldValue;		//	提交申请参数value值
    }

    /**
     * 提交理赔申请接口
     */
    public static class CommonSubmitApplyClaimInfoResponse extends Response {
        /**
         * String codes. 101 means submitted, 102 means show a dialog, 103 means show a local
         * message. Compare them as Strings.
         */
        public String tipCode;		//	返回编码	String	否	101:提交成功；102:需要弹框提醒；103:提示本地语；104，105，101。查看接口注释
        public String resultTip;		//	分享出去的口令信息tip	String	否
    }

}
