/*
 * Serializable trip record for driving behaviour. It holds times as long values, distance and top
 * speed as float, and score, durations and event counts as int, with route id, type, suggestion
 * and addresses as strings. Every accessor stores or returns its field as given, with no checks,
 * so unset numbers read as zero and unset strings as null. SersorModelResult reads the start and
 * end times to format the trip length and treats their difference as milliseconds.
 */
package com.minofen.ubilibs.models;

import java.io.Serializable;

/**
 * 保险公司车险驾驶行为模型
 *
 */
public class DriverActionModel implements Serializable {

    /**
     * 路线Id
     */
    private String routeId;

    /**
     * 车险机型
     */
    private String busType;

    /**
     * 驾驶建议
     */
    private String driveSuggestion;

    /**
     * 驾驶评分
     */
    private int driveScore;

    /**
     * 本次驾驶开始时间
     */
    private long driveStartDate;

    /**
     * 本次驾驶结束时间
     */
    private long driveEndDate;

    /**
     * 驾驶起点地址
     */
    private String driveStartAddres;

    /**
     * 驾驶终点地址
     */
    private String driveEndAddres;

    /**
     * 驾驶行程距离
     */
    private float driveDistance;

    /**
     * 驾驶总时长
     */
    private int driveTotalTime;

    /**
     * 本次行程超速次数
     */
    private int speedingCount;

    /**
     * 超速时间长度
     */
    private int speedingLengthtime;

    /**
     * 本次行程最高速度
     */
    private float speedHighest;

    /**
     * 紧急加速次数
     */
    private int behaviorSpeedAdd;

    /**
     * 紧急减速次数
     */
    private int behaviorSpeedReduce;

    /**
     * 急转弯（压实车道线）次数
     */
    private int behaviorTrack;

    /**
     * 路线偏离次数
     */
    private int behaviorPath;

    /**
     * 疲劳驾车次数
     */
    private int fatigueDriveCount;

    /**
     * The route id is named routeId here but routerId in RouteModel, so any mapping between the
     * two classes has to pair these fields by hand.
     */
    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getDriveSuggestion() {
        return driveSuggestion;
    }

    public void setDriveSuggestion(String driveSuggestion) {
        this.driveSuggestion = driveSuggestion;
    }

    /**
     * driveScore is an int here while RouteModel keeps its score as a String, so copying between
     * them needs Integer.parseInt or String.valueOf.
     */
    public int getDriveScore() {
        return driveScore;
    }

    public void setDriveScore(int driveScore) {
        this.driveScore = driveScore;
    }

    public long getDriveStartDate() {
        return driveStartDate;
    }

    /**
     * Any long is accepted; SersorModelResult.TimeDiff subtracts this from the end date and reads
     * the result as milliseconds.
     */
    public void setDriveStartDate(long driveStartDate) {
        this.driveStartDate = driveStartDate;
    }

    public long getDriveEndDate() {
        return driveEndDate;
    }

    /**
     * No check keeps the end after the start. With start 120000 and end 0, TimeDiff gets days 0,
     * hours 0 and minutes -2, so it returns "0h-2min".
     */
    public void setDriveEndDate(long driveEndDate) {
        this.driveEndDate = driveEndDate;
    }

    public String getDriveStartAddres() {
        return driveStartAddres;
    }

    public void setDriveStartAddres(String driveStartAddres) {
        this.driveStartAddres = driveStartAddres;
    }

    public String getDriveEndAddres() {
        return driveEndAddres;
    }

    public void setDriveEndAddres(String driveEndAddres) {
        this.driveEndAddres = driveEndAddres;
    }

    public float getDriveDistance() {
        return driveDistance;
    }

    public void setDriveDistance(float driveDistance) {
        this.driveDistance = driveDistance;
    }

    /**
     * driveTotalTime is kept apart from the two dates and is never derived from them here;
     * TimeDiff computes its own figure from the dates.
     */
    public int getDriveTotalTime() {
        return driveTotalTime;
    }

    public void setDriveTotalTime(int driveTotalTime) {
        this.driveTotalTime = driveTotalTime;
    }

    public int getSpeedingCount() {
        return speedingCount;
    }

    public void setSpeedingCount(int speedingCount) {
        this.speedingCount = speedingCount;
    }

    public int getSpeedingLengthtime() {
        return speedingLengthtime;
    }

    public void setSpeedingLengthtime(int speedingLengthtime) {
        this.speedingLengthtime = speedingLengthtime;
    }

    public float getSpeedHighest() {
        return speedHighest;
    }

    public void setSpeedHighest(float speedHighest) {
        this.speedHighest = speedHighest;
    }

    /**
     * The behaviour counters are plain ints with no bounds, and their setters accept negative
     * values as given.
     */
    public int getBehaviorSpeedAdd() {
        return behaviorSpeedAdd;
    }

    public void setBehaviorSpeedAdd(int behaviorSpeedAdd) {
        this.behaviorSpeedAdd = behaviorSpeedAdd;
    }

    public int getBehaviorSpeedReduce() {
        return behaviorSpeedReduce;
    }

    public void setBehaviorSpeedReduce(int behaviorSpeedReduce) {
        this.behaviorSpeedReduce = behaviorSpeedReduce;
    }

    public int getBehaviorTrack() {
        return behaviorTrack;
    }

    public void setBehaviorTrack(int behaviorTrack) {
        this.behaviorTrack = behaviorTrack;
    }

    public int getBehaviorPath() {
        return behaviorPath;
    }

    public void setBehaviorPath(int behaviorPath) {
        this.behaviorPath = behaviorPath;
    }

    public int getFatigueDriveCount() {
        return fatigueDriveCount;
    }

    public void setFatigueDriveCount(int fatigueDriveCount) {
        this.fatigueDriveCount = fatigueDriveCount;
    }

}
