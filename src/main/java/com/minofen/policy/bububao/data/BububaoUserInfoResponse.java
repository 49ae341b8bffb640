/*
 * Groups the policy details, step-user status and activity list returned by one user-info
 * response.
 */
package com.minofen.policy.bububao.data;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class BububaoUserInfoResponse extends ResponseBase {

    public BububaoPolicyInfo policyInfo;
    public BububaoStatusInfo stepUserInfo;
    public List<BububaoOperationInfo> activityList;
}
