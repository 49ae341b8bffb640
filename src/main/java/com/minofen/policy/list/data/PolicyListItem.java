/*
 * Plain Serializable row for one entry in the policy list, with no parcel code of its own;
 * PolicyListResponse carries a list of these through Parcel.writeList, which falls back to Java
 * serialization for them.
 */
package com.minofen.policy.list.data;

import java.io.Serializable;

/**
 * Description: 我的保单列表
 */

public class PolicyListItem implements Serializable {
    public int policyId;
    public String policyNo;
    public String orderNo;
    public String isAuth;
    public String statusName;
    public String effectiveDate;
    public String expiryDate;
    public String policyName;
    public String insurantNames;
    public String detailUrl;
    public String policyType;
    public String activityMark;

    public boolean isClusterPolicy;
    public int clusterPolicyNum;

    public int clickStatus;
    public String typeShow;
}
