/*
 * Serializable route summary in which every field is a String, times, distance, duration, score,
 * counts and the end flag included, so callers parse numbers and dates themselves. Each accessor
 * stores or returns its value unchanged, and anything never set reads as null. Many fields share
 * names with numeric fields in DriverActionModel, such as driveScore, speedingCount and the
 * behaviour counts, but hold text here.
 */
package com.minofen.ubilibs.models;

import java.io.Serializable;

/**
 * 一路线信息
 *
 */
public class RouteModel implements Serializable {

    /**
     * 用户ID
     */
    private String uid;

    /**
     * 行程id
     */
    private String routerId;

    /**
     * 行程开始时间
     */
    private String routerStartTime;

    /**
     * 行程结束时间
     */
    private String routerEndTime;

    /**
     * 行程起点地址
     */
    private String routerStartAddress;

    /**
     * 行程终点地址
     */
    private String routerEndAddress;

    /**
     * 行程总距离
     */
    private String totalDistance;

    /**
     * 行程总时长
     */
    private String totalTime;

    /**
     * 车险类型
     */
    private String busType;

    /**
     * 行程是否已经结束标志
     */
    private String routerEnd_flag;

    /**
     * 驾驶行程评分
     */
    private String driveScore;

    /**
     * 超速统计次数
     */
    private String speedingCount;

    /**
     * 超速时间统计长度
     */
    private String speedingLengthtime;

    /**
     * 最高车速
     */
    private String speedHighest;

    /**
     * 紧急加速次数
     */
    private String behaviorSpeedAdd;

    /**
     * 紧急减速次数
     */
    private String behaviorSpeedReduce;

    /**
     * 急转弯（压实车道线）次数
     */
    private String behaviorTrack;

    /**
     * 路线偏离次数
     */
    private String behaviorPath;

    /**
     * 疲劳驾驶次数
     */
    private String fatigueDriveCount;

    /**
     * 改善建议
     */
    private String driveSuggestion;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRouterId() {
        return routerId;
    }

    public void setRouterId(String routerId) {
        this.routerId = routerId;
    }

    /**
     * Start and end times are free text with no enforced format, unlike DriverActionModel's long
     * timestamps, so converting them needs the format their producer used.
     */
    public String getRouterStartTime() {
        return routerStartTime;
    }

    public void setRouterStartTime(String routerStartTime) {
        this.routerStartTime = routerStartTime;
    }

    public String getRouterEndTime() {
        return routerEndTime;
    }

    public void setRouterEndTime(String routerEndTime) {
        this.routerEndTime = routerEndTime;
    }

    public String getRouterStartAddress() {
        return routerStartAddress;
    }

    public void setRouterStartAddress(String routerStartAddress) {
        this.routerStartAddress = routerStartAddress;
    }

    public String getRouterEndAddress() {
        return routerEndAddress;
    }

    public void setRouterEndAddress(String routerEndAddress) {
        this.routerEndAddress = routerEndAddress;
    }

    /**
     * Parsing an unset distance with Float.parseFloat throws NullPointerException, and parsing an
     * empty one throws NumberFormatException, so any conversion has to handle both cases.
     */
    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    /**
     * The end flag is a String whose values this class does not define; compare it with equals,
     * since == checks identity.
     */
    public String getRouterEnd_flag() {
        return routerEnd_flag;
    }

    public void setRouterEnd_flag(String routerEnd_flag) {
        this.routerEnd_flag = routerEnd_flag;
    }

    /**
     * driveScore is a String here and an int in DriverActionModel. Integer.parseInt("85") gives
     * 85, while a value such as "85.5" throws NumberFormatException.
     */
    public String getDriveScore() {
        return driveScore;
    }

    public void setDriveScore(String driveScore) {
        this.driveScore = driveScore;
    }

    /**
     * The speeding and behaviour counts follow the same rule of text in, text out, so a sum across
     * routes must parse each value first.
     */
    public String getSpeedingCount() {
        return speedingCount;
    }

    public void setSpeedingCount(String speedingCount) {
        this.speedingCount = speedingCount;
    }

    public String getSpeedingLengthtime() {
        return speedingLengthtime;
    }

    public void setSpeedingLengthtime(String speedingLengthtime) {
        this.speedingLengthtime = speedingLengthtime;
    }

    /**
     * speedHighest is text here but a float in DriverActionModel; Float.parseFloat("72.5") yields
     * 72.5f.
     */
    public String getSpeedHighest() {
        return speedHighest;
    }

    public void setSpeedHighest(String speedHighest) {
        this.speedHighest = speedHighest;
    }

    public String getBehaviorSpeedAdd() {
        return behaviorSpeedAdd;
    }

    public void setBehaviorSpeedAdd(String behaviorSpeedAdd) {
        this.behaviorSpeedAdd = behaviorSpeedAdd;
    }

    public String getBehaviorSpeedReduce() {
        return behaviorSpeedReduce;
    }

    public void setBehaviorSpeedReduce(String behaviorSpeedReduce) {
        this.behaviorSpeedReduce = behaviorSpeedReduce;
    }

    public String getBehaviorTrack() {
        return behaviorTrack;
    }

    public void setBehaviorTrack(String behaviorTrack) {
        this.behaviorTrack = behaviorTrack;
    }

    public String getBehaviorPath() {
        return behaviorPath;
    }

    public void setBehaviorPath(String behaviorPath) {
        this.behaviorPath = behaviorPath;
    }

    public String getFatigueDriveCount() {
        return fatigueDriveCount;
    }

    public void setFatigueDriveCount(String fatigueDriveCount) {
        this.fatigueDriveCount = fatigueDriveCount;
    }

    public String getDriveSuggestion() {
        return driveSuggestion;
    }

    /**
     * The suggestion is stored as given, so an empty string and null stay distinct values.
     */
    public void setDriveSuggestion(String driveSuggestion) {
        this.driveSuggestion = driveSuggestion;
    }

}
