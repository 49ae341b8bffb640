/*
 * Pairs one BububaoSummaryInfo with the BububaoRecordInfo entries in stepList.
 */
package com.minofen.policy.bububao.data;

import com.minofen.base.network.ResponseBase;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BububaoRecordResponse extends ResponseBase {

    public BububaoRecordResponse() {
        super();
    }

    public BububaoSummaryInfo summaryInfo;
    /**
     * With no initializer, callers must handle a null list as well as an empty one.
     */
    public List<BububaoRecordInfo> stepList;
}
