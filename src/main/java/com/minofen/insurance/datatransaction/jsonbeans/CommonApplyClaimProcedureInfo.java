/*
 * Describes the claim process shown after an application. The request names a campaign and a
 * package. The response returns the process name, a summary, backend notes and a list of
 * ProcessStep entries, each with a sequence value, content and an optional remark.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

/**
 * 提交理赔申请后的流程详情接口，请求消息体
 *
 */

public class CommonApplyClaimProcedureInfo implements Serializable {
    /**
     * 流程详情，请求meta信息部分
     */
    public static class ProcedureInfoRequest extends Request {
        public String campaignId;		//	活动ID
        public String packageId;		//	套餐ID
    }

    /**
     * 流程详情，相应信息部分
     */
    public static class ProcedureInfoResponse extends Response {
        public String processName;			//	流程名称：如：提交申请，审核过程，赔付方式4步流程
        public String processSummary;		//	流程概述：如：经过提交申请，审核过程，赔付方式，提交发票，共4步流程，就可以理赔成功了～
        public String extraInfo;		    //	后台定义说明信息
        public List<ProcessStep> processStep;	//	流程步骤列表
    }


    /**
     * 流程详情中的具体流程步骤
     */
    public static class ProcessStep implements Serializable {
        /**
         * The sequence arrives as text, so a numeric ordering needs a parse; compared as strings,
         * "10" sorts before "2".
         */
        public String seq;			    //	步骤序列
        public String stepContent;		//	步骤内容
        public String stepRemark;		//	步骤描述：如审核通过后24小时内到账。有特殊情况的请咨询客服。（只是给某个步骤添加的信息）
    }
}
