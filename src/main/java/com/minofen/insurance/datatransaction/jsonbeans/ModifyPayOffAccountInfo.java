/*
 * Beans for changing a claim's payout account. The request names the claim, the policy and the new
 * bank account details. The response returns a claim result and a failure tip, all as Strings.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

/**
 * 申请修改赔付账号
 */

public class ModifyPayOffAccountInfo implements Serializable {

    public static class ModifyPayOffAccountInfoRequest extends Request {

        public String claimId; //理赔ID
        public String policyId;    //保单iD
        public String payType; //支付类型
        public String accountBank; //银行账户
        public String accountName; //绑定用户
        public String accountNo; //银行账号
    }
    public static class ModifyPayOffAccountInfoRespoonse extends Response {
        public String claimResult; //理赔结果
        public String FailTips; //失败提示语
    }
}
