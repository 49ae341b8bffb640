/*
 * Holds the join result in underWriteInfo, a single BububaoJoinInfo that stays null until
 * assigned.
 */
package com.minofen.policy.bububao.data;

import com.minofen.base.network.ResponseBase;

@SuppressWarnings("WeakerAccess")
public class BububaoJoinResponse extends ResponseBase {

    public BububaoJoinResponse() {
        super();
    }

    public BububaoJoinInfo underWriteInfo;
}
