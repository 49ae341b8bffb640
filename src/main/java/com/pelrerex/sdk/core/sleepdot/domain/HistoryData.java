package com.pelrerex.sdk.core.sleepdot.domain;

import java.io.Serializable;

/**
 * One night as downloaded from the device: its summary, its samples and their analysis.
 */
public class HistoryData implements Serializable {
    private int dataStatus;
    private Summary summary;
    private Detail detail;
    private Analysis analy;

    public int getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public Analysis getAnaly() {
        return analy;
    }

    public void setAnaly(Analysis analy) {
        this.analy = analy;
    }
}
