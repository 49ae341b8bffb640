/*
 * Holds activityList, the BububaoOperationInfo entries, which has no initializer and so is null,
 * not empty, until assigned.
 */
package com.minofen.policy.bububao.data;

import com.minofen.base.network.ResponseBase;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BububaoOperationResponse extends ResponseBase {

    public BububaoOperationResponse() {
        super();
    }

    public List<BububaoOperationInfo> activityList;
}
