/*
 * Pairs a creation timestamp with a step count. Both are kept as strings with plain getters and
 * setters, so callers must parse them as needed.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

public class StepInfo {
    private String gmtCreated;

    private String stepCount;

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }

}
