package com.pelrerex.sdk.core.sleepdot.domain;

import java.io.Serializable;

/**
 * Head of one night's record on the device: how many detail records it holds, when it started (seconds since the epoch) and how the collection stopped.
 */
public class Summary implements Serializable {
    private int recordCount;
    // seconds since 1970
    private int startTime;
    private int stopMode;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getStopMode() {
        return stopMode;
    }

    public void setStopMode(int stopMode) {
        this.stopMode = stopMode;
    }
}
