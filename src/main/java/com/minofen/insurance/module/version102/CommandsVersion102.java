/*
 * Declares the request objects for this module's commands. Each nested class extends
 * BasicOperationCommand and adds the parameters for one request as string fields.
 * DataTransactionVersion102.transferCommand picks a class with instanceof, casts it, and passes
 * these fields to one IAppDataTransaction call, usually together with the user token from the base
 * class. A new field here is ignored until that call is changed to pass it.
 */
package com.minofen.insurance.module.version102;

import com.minofen.insurance.module.BasicOperationCommand;

public class CommandsVersion102 {
    /**
     * 获取保单列表命令
     */
    public static class SEARCH_POLICY_CMD extends BasicOperationCommand{
        /**
         * These four values are the only arguments searchPolicy receives. Unlike the other
         * commands, no user token is sent with this request.
         */
        public String queryKey;
        public String insurantName;
        public String insurantCertificateType;
        public String insurantCertificateNo;
    }
    /**
     * 获取我的保单列表命令
     */
    public static class  QUERY_MYPOLICY_CMD extends BasicOperationCommand{
        /**
         * signData goes to queryMyPolicy right after the user token, and policyType goes after it.
         * Both are forwarded unchecked, so null is passed through as is.
         */
        public String signData;
        public String policyType;

    }
    /**
     * 获取我的赔案列表命令
     */
    public static class QUERY_MYCLAIMS_CMD extends BasicOperationCommand{
        public String signData;
        public String claimStatus;
    }
    /**中心产品
     *
     */
    public static class CENTER_PRODUCT_CMD extends BasicOperationCommand{

    }
    /**
     *获取精选产品
     */
    public static class GET_MAJORPRODUCT_CMD extends BasicOperationCommand{

    }
    /**获取推荐产品
     *
     */
    public static class GET_RECOMMENDPRODUCT_CMD extends BasicOperationCommand{

    }
    /**
     *获取发现资源命令
     */
    public static class DiscoverResource_CMD extends BasicOperationCommand{

    }
    /**
     *获取理赔保单个数命令
     */
    public static class GET_CLAIMPOLICY_COUNT_CMD extends  BasicOperationCommand{
        public String signData;
    }
    /***
     *获取步数信息命令
     */
    public static class STEPSEARCH_CMD extends  BasicOperationCommand{
        /**
         * Named stepSignData, not signData, and passed to stepSearch after the token. The start
         * and end times stay strings and are not parsed or ordered here.
         */
        public String stepSignData;
        public String startTime;//起始时间
        public String endTime;//截至时间
    }

    /**
     *同步步数信息命令
     */
    public static class SYNCSTEPINFO_CMD extends  BasicOperationCommand{
        public String signData;
        /**
         * A single string forwarded unchanged to syncStepInfo; no parsing or validation happens on
         * this side.
         */
        public String stepInfos;//步数信息
    }
    /**
     *获取ivr号码命令
     */
    public static class GET_IVR_CMD extends  BasicOperationCommand{
        public String signData;
    }
    /**
     *获取FAQ详情列表命令
     */
    public static class GET_FAQ_CMD extends  BasicOperationCommand{
        public String signData;
    }
    /**
     * 保单详情信息请求命令
     */
    public static class POLICY_DETAIL_CMD extends BasicOperationCommand{
        public String policyId;
        public String signData;
    }
    /**
     *上传头像命令
     */
    public static class HeadPicUpLoad_CMD extends BasicOperationCommand{
         /**
          * Package-private with no getter for file. DataTransactionVersion102 still reads it
          * directly because it is in the same package.
          */
         String file;
        String signData;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String signData) {
            this.signData = signData;
        }

    }

    /**
     * Carries only signData, which is sent with the user token to initCenterRenew.
     */
    public static class InitCenterRenew_CMD extends BasicOperationCommand{
        String signData;
        public String getSignData() {
            return signData;
        }

        public void setSignData(String signData) {
            this.signData = signData;
        }
    }
}
