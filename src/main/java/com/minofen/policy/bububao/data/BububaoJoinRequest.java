/*
 * Carries the join request's holder and user details as public String fields, each null until
 * assigned, on a type that extends ResponseBase.
 */
package com.minofen.policy.bububao.data;

import com.minofen.base.network.ResponseBase;

@SuppressWarnings("WeakerAccess")
public class BububaoJoinRequest extends ResponseBase {

    public BububaoJoinRequest() {
        super();
    }

    public String userId;
    public String holderName;
    public String holderPhone;
    public String holderIdentity;
    public String unionId;
    public String channelSum;
    public String userTarget;
}
