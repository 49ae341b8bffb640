/*
 * Holds renewal display data as strings: the renewable policies, an extra description, remaining
 * tips, a target URL and a policy name.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class RenewPolicyInfoBean implements Serializable {
    public String renewPolicys;
    public String extraDesc;
    public String remainTips;
    public String gotoUrl;
    public String policyName;//保单名称
}
