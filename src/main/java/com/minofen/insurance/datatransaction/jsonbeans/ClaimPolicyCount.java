/*
 * Carries two counts, claims and policies, as strings. The fields are private and have getters
 * only, so nothing outside the class can set them except by reflection.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

/**
 * 积分商城主页面获取中安保单数量与中安理赔数量
 *
 */
public class ClaimPolicyCount {

    private String claimCount;
    private String policyCount;

    public String getClaimCount() {
        return claimCount;
    }

    public String getPolicyCount() {
        return policyCount;
    }
}
