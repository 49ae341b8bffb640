/*
 * Value object for one step-provider row. Only the end time and the step count have getters; the
 * id, begin time and mode are stored but never read back.
 */
package com.minofen.user.step.manufacture.provider;

public class StepRecord {
    private int recordId; // 记录的 id
    private long beginTime; // 起始时间
    private long endTime; // 结束时间
    private int mode; // 记录模式
    private int steps; // 步数记录

    public StepRecord(int recordId, long beginTime, long endTime, int mode, int steps) {
        this.recordId = recordId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.mode = mode;
        this.steps = steps;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getSteps() {
        return steps;
    }
}
