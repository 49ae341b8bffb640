/*
 * Groups three separate parts, stepUserInfo, otherInfo and linkInfo, and each stays null until
 * assigned, so any may be absent.
 */
package com.minofen.policy.bububao.data;

import com.minofen.base.network.ResponseBase;

@SuppressWarnings("WeakerAccess")
public class BububaoStatusResponse extends ResponseBase {

    public BububaoStatusResponse() {
        super();
    }

    public BububaoStatusInfo stepUserInfo;
    public BububaoOtherInfo otherInfo;
    public BububaoLinkInfo linkInfo;
}
