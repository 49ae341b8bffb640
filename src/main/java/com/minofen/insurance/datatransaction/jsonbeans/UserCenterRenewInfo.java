/*
 * Three int counters for orders, policies and claims; unset ones default to 0.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class UserCenterRenewInfo implements Serializable {
    public int myOrderRenew;
    public int myPolicyRenew;
    public int myClaimRenew;
}
