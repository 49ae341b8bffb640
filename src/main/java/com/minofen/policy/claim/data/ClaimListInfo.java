/*
 * One claim entry in a claim list, holding policy and report identifiers, status, amount, dates,
 * status history and links. It also has a private unread mark, which isUnRead tests and
 * setAleardyRead clears.
 */
package com.minofen.policy.claim.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ClaimListInfo implements Serializable {

    public String policyId;//保单id
    public String policyName;//产品名称
    public String policyNo;//保单号
    public String reportNo;//报案号

    public int statusCode;//理赔状态
    public String statusName;//理赔状态名称
    public String amount;// 报案的理赔金额
    public int amountType;//赔付金额类型
    public String reportDate;//出险时间
    public String closedDate;//理赔结案日期
    public String claimantName;  //被保人
    public String tips;    //提示文案

    private String unReadMark;//未读标示

    public List<ClaimProgressInfo> statusHistory;

    public String detailUrl;//理赔详情页

    public String claimId;//理赔id
    public String claimSystem;//理赔所在系统

    public boolean isUnRead() {
        // TextUtils.isEmpty is true for both null and "", so either value counts as read.
        return !TextUtils.isEmpty(unReadMark);
    }

    public void setAleardyRead() {
        // After this call isUnRead returns false and getReadMark returns null.
        unReadMark = null;
    }

    public String getReadMark() {
        return unReadMark;
    }
}
