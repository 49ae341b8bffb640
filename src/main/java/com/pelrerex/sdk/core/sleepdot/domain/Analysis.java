package com.pelrerex.sdk.core.sleepdot.domain;

import java.io.Serializable;

/**
 * The analysis of one night: times in seconds, shares in percent, the sleep curve and the points deducted from the sleep score for each cause (md_*).
 */
public class Analysis implements Serializable {
    private int fallAlseepAllTime;
    private int wakeAndLeaveBedBeforeAllTime;
    private int deepSleepPerc;
    private int inSleepPerc;
    private int lightSleepPerc;
    private int wakeSleepPerc;
    private int duration;
    private int wakeTimes;
    private int lightSleepAllTime;
    private int inSleepAllTime;
    private int deepSleepAllTime;
    private int wakeAllTime;
    private int sleepScore;
    private float[] sleepCurveArray;
    private short[] sleepCurveStatusArray;
    private int[] motionIntensityArray;
    private int motionfreqLevel;
    private int md_sleep_time_increase_scale;
    private int md_sleep_time_decrease_scale;
    private int md_fall_asleep_time_decrease_scale;
    private int md_wake_cnt_decrease_scale;
    private int md_sleep_efficiency_decrease_scale;
    private int md_perc_effective_sleep_decrease_scale;
    private int md_body_move_decrease_scale;
    private int md_start_time_decrease_scale;
    private int sleepEfficient;
    private String algorithmVer;
    private int fallsleepTimeStamp;
    private int wakeupTimeStamp;
    private int reportFlag;

    public int getFallAlseepAllTime() {
        return fallAlseepAllTime;
    }

    public void setFallAlseepAllTime(int fallAlseepAllTime) {
        this.fallAlseepAllTime = fallAlseepAllTime;
    }

    public int getWakeAndLeaveBedBeforeAllTime() {
        return wakeAndLeaveBedBeforeAllTime;
    }

    public void setWakeAndLeaveBedBeforeAllTime(int wakeAndLeaveBedBeforeAllTime) {
        this.wakeAndLeaveBedBeforeAllTime = wakeAndLeaveBedBeforeAllTime;
    }

    public int getDeepSleepPerc() {
        return deepSleepPerc;
    }

    public void setDeepSleepPerc(int deepSleepPerc) {
        this.deepSleepPerc = deepSleepPerc;
    }

    public int getInSleepPerc() {
        return inSleepPerc;
    }

    public void setInSleepPerc(int inSleepPerc) {
        this.inSleepPerc = inSleepPerc;
    }

    public int getLightSleepPerc() {
        return lightSleepPerc;
    }

    public void setLightSleepPerc(int lightSleepPerc) {
        this.lightSleepPerc = lightSleepPerc;
    }

    public int getWakeSleepPerc() {
        return wakeSleepPerc;
    }

    public void setWakeSleepPerc(int wakeSleepPerc) {
        this.wakeSleepPerc = wakeSleepPerc;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getWakeTimes() {
        return wakeTimes;
    }

    public void setWakeTimes(int wakeTimes) {
        this.wakeTimes = wakeTimes;
    }

    public int getLightSleepAllTime() {
        return lightSleepAllTime;
    }

    public void setLightSleepAllTime(int lightSleepAllTime) {
        this.lightSleepAllTime = lightSleepAllTime;
    }

    public int getInSleepAllTime() {
        return inSleepAllTime;
    }

    public void setInSleepAllTime(int inSleepAllTime) {
        this.inSleepAllTime = inSleepAllTime;
    }

    public int getDeepSleepAllTime() {
        return deepSleepAllTime;
    }

    public void setDeepSleepAllTime(int deepSleepAllTime) {
        this.deepSleepAllTime = deepSleepAllTime;
    }

    public int getWakeAllTime() {
        return wakeAllTime;
    }

    public void setWakeAllTime(int wakeAllTime) {
        this.wakeAllTime = wakeAllTime;
    }

    public int getSleepScore() {
        return sleepScore;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public float[] getSleepCurveArray() {
        return sleepCurveArray;
    }

    public void setSleepCurveArray(float[] sleepCurveArray) {
        this.sleepCurveArray = sleepCurveArray;
    }

    public short[] getSleepCurveStatusArray() {
        return sleepCurveStatusArray;
    }

    public void setSleepCurveStatusArray(short[] sleepCurveStatusArray) {
        this.sleepCurveStatusArray = sleepCurveStatusArray;
    }

    public int[] getMotionIntensityArray() {
        return motionIntensityArray;
    }

    public void setMotionIntensityArray(int[] motionIntensityArray) {
        this.motionIntensityArray = motionIntensityArray;
    }

    public int getMotionfreqLevel() {
        return motionfreqLevel;
    }

    public void setMotionfreqLevel(int motionfreqLevel) {
        this.motionfreqLevel = motionfreqLevel;
    }

    public int getMd_sleep_time_increase_scale() {
        return md_sleep_time_increase_scale;
    }

    public void setMd_sleep_time_increase_scale(int md_sleep_time_increase_scale) {
        this.md_sleep_time_increase_scale = md_sleep_time_increase_scale;
    }

    public int getMd_sleep_time_decrease_scale() {
        return md_sleep_time_decrease_scale;
    }

    public void setMd_sleep_time_decrease_scale(int md_sleep_time_decrease_scale) {
        this.md_sleep_time_decrease_scale = md_sleep_time_decrease_scale;
    }

    public int getMd_fall_asleep_time_decrease_scale() {
        return md_fall_asleep_time_decrease_scale;
    }

    public void setMd_fall_asleep_time_decrease_scale(int md_fall_asleep_time_decrease_scale) {
        this.md_fall_asleep_time_decrease_scale = md_fall_asleep_time_decrease_scale;
    }

    public int getMd_wake_cnt_decrease_scale() {
        return md_wake_cnt_decrease_scale;
    }

    public void setMd_wake_cnt_decrease_scale(int md_wake_cnt_decrease_scale) {
        this.md_wake_cnt_decrease_scale = md_wake_cnt_decrease_scale;
    }

    public int getMd_sleep_efficiency_decrease_scale() {
        return md_sleep_efficiency_decrease_scale;
    }

    public void setMd_sleep_efficiency_decrease_scale(int md_sleep_efficiency_decrease_scale) {
        this.md_sleep_efficiency_decrease_scale = md_sleep_efficiency_decrease_scale;
    }

    public int getMd_perc_effective_sleep_decrease_scale() {
        return md_perc_effective_sleep_decrease_scale;
    }

    public void setMd_perc_effective_sleep_decrease_scale(int md_perc_effective_sleep_decrease_scale) {
        this.md_perc_effective_sleep_decrease_scale = md_perc_effective_sleep_decrease_scale;
    }

    public int getMd_body_move_decrease_scale() {
        return md_body_move_decrease_scale;
    }

    public void setMd_body_move_decrease_scale(int md_body_move_decrease_scale) {
        this.md_body_move_decrease_scale = md_body_move_decrease_scale;
    }

    public int getMd_start_time_decrease_scale() {
        return md_start_time_decrease_scale;
    }

    public void setMd_start_time_decrease_scale(int md_start_time_decrease_scale) {
        this.md_start_time_decrease_scale = md_start_time_decrease_scale;
    }

    public int getSleepEfficient() {
        return sleepEfficient;
    }

    public void setSleepEfficient(int sleepEfficient) {
        this.sleepEfficient = sleepEfficient;
    }

    public String getAlgorithmVer() {
        return algorithmVer;
    }

    public void setAlgorithmVer(String algorithmVer) {
        this.algorithmVer = algorithmVer;
    }

    public int getFallsleepTimeStamp() {
        return fallsleepTimeStamp;
    }

    public void setFallsleepTimeStamp(int fallsleepTimeStamp) {
        this.fallsleepTimeStamp = fallsleepTimeStamp;
    }

    public int getWakeupTimeStamp() {
        return wakeupTimeStamp;
    }

    public void setWakeupTimeStamp(int wakeupTimeStamp) {
        this.wakeupTimeStamp = wakeupTimeStamp;
    }

    public int getReportFlag() {
        return reportFlag;
    }

    public void setReportFlag(int reportFlag) {
        this.reportFlag = reportFlag;
    }
}
