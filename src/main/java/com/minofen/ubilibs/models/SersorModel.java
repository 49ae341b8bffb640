/*
 * Serializable bean for one sensor and location sample in a route: identifiers and a millisecond
 * timestamp, GPS position, speed and heading, per-axis motion readings, route and request status
 * text, and five boolean driving-event flags. Every measurement is kept as a String, so nothing is
 * parsed, checked or converted here and callers decide the number format. Every accessor only
 * reads or writes its own field. Address and weather info start as empty strings, the other String
 * fields start as null, and every flag starts false.
 */
package com.minofen.ubilibs.models;

import java.io.Serializable;

/**
 * [描述 传感器模型]
 */
public class SersorModel implements Serializable{
    /**
     * Identifies the route this sample belongs to, next to the user id; both are Strings, unlike
     * the int uid in LogInfoModel, so matching them needs a conversion.
     */
    private String routeId;    //流水ID
    private String uid;        //用户id
    /**
     * Kept as text with milliseconds; nothing here parses it, so sorting samples by this String
     * only follows time when every value has the same number of digits.
     */
    private String timeStamp;    //带毫秒时间戳
    private String lon;        //经度
    private String lat;        //纬度
    private String speed;        //速度
    private String accuracy;    //精度
    private String directionCourse;//当前位置与正北方向夹角
    private String satelites;    //总信号数量
    /**
     * Rotation rate, acceleration, attitude and gravity come as separate per-axis Strings with
     * their own setters, so a partly filled sample keeps null on any axis never set.
     */
    private String rotationRateX;
    private String rotationRateY;
    private String rotationRateZ;
    private String accelerationX;
    private String accelerationY;
    private String accelerationZ;
    private String attitudeRoll;
    private String attitudePitch;
    private String attitudeYaw;
    private String gravityX;
    private String gravityY;
    private String gravityZ;
    private String stepRate;
    /**
     * The whole matrix is packed into one String; its layout is fixed only by whoever writes it,
     * since this class neither builds nor splits it.
     */
    private String rotationMatrix;    //字符串
    private String directionCourseChange;//方位角变化率
    /**
     * End-of-route marker held as a String rather than a boolean, so callers compare its text; it
     * stays null until setRouterEnd_flag is called.
     */
    private String routerEnd_flag;//流水单结束标识
    private String busType;//类型
    private String locationType;//定位类型
    private String opType;//获取数据
    private String state;//数据获取状态
    /**
     * Starts as an empty string, so getAddress on a fresh sample returns "" instead of null; only
     * an explicit setAddress(null) brings null back.
     */
    private String address = "";//地址
    /**
     * Same empty-string default as address.
     */
    private String weatherInfo = "";//天气信息
    private String limitSpeed;//限速
    private String routeTag;//路线标识
    /**
     * The driving-event flags default to false, so a sample counts as normal until a setter marks
     * it.
     */
    private boolean isSpeeding;//是否超速
    private boolean isAddSpeed;//是否急加速
    private boolean isReduceSpeed;//是否急减速
    private boolean isUrgentTrack;//是否急打轨迹
    private boolean isUrgentVariablePath;//是否急偏轨迹

    public String getAccelerationX() {
        return accelerationX;
    }

    public String getAccelerationY() {
        return accelerationY;
    }

    public String getAccelerationZ() {
        return accelerationZ;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getAttitudePitch() {
        return attitudePitch;
    }

    public String getAttitudeRoll() {
        return attitudeRoll;
    }

    public String getAttitudeYaw() {
        return attitudeYaw;
    }

    public String getBusType() {
        return busType;
    }

    public String getDirectionCourse() {
        return directionCourse;
    }

    public String getDirectionCourseChange() {
        return directionCourseChange;
    }

    public String getGravityX() {
        return gravityX;
    }

    public String getGravityY() {
        return gravityY;
    }

    public String getGravityZ() {
        return gravityZ;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getRotationMatrix() {
        return rotationMatrix;
    }

    public String getRotationRateX() {
        return rotationRateX;
    }

    public String getRotationRateY() {
        return rotationRateY;
    }

    public String getRotationRateZ() {
        return rotationRateZ;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouterEnd_flag() {
        return routerEnd_flag;
    }

    public String getSatelites() {
        return satelites;
    }

    public String getSpeed() {
        return speed;
    }

    public String getStepRate() {
        return stepRate;
    }

    public String getUid() {
        return uid;
    }

    public void setAccelerationX(String accelerationX) {
        this.accelerationX = accelerationX;
    }

    public void setAccelerationY(String accelerationY) {
        this.accelerationY = accelerationY;
    }

    public void setAccelerationZ(String accelerationZ) {
        this.accelerationZ = accelerationZ;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setAttitudePitch(String attitudePitch) {
        this.attitudePitch = attitudePitch;
    }

    public void setAttitudeRoll(String attitudeRoll) {
        this.attitudeRoll = attitudeRoll;
    }

    public void setAttitudeYaw(String attitudeYaw) {
        this.attitudeYaw = attitudeYaw;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setDirectionCourse(String directionCourse) {
        this.directionCourse = directionCourse;
    }

    public void setDirectionCourseChange(String directionCourseChange) {
        this.directionCourseChange = directionCourseChange;
    }

    public void setGravityX(String gravityX) {
        this.gravityX = gravityX;
    }

    public void setGravityY(String gravityY) {
        this.gravityY = gravityY;
    }

    public void setGravityZ(String gravityZ) {
        this.gravityZ = gravityZ;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setRotationMatrix(String rotationMatrix) {
        this.rotationMatrix = rotationMatrix;
    }

    public void setRotationRateX(String rotationRateX) {
        this.rotationRateX = rotationRateX;
    }

    public void setRotationRateY(String rotationRateY) {
        this.rotationRateY = rotationRateY;
    }

    public void setRotationRateZ(String rotationRateZ) {
        this.rotationRateZ = rotationRateZ;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRouterEnd_flag(String routerEnd_flag) {
        this.routerEnd_flag = routerEnd_flag;
    }

    public void setSatelites(String satelites) {
        this.satelites = satelites;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setStepRate(String stepRate) {
        this.stepRate = stepRate;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOpType() {
        return opType;
    }

    public String getState() {
        return state;
    }

    public String getAddress() {
        return address;
    }

    public String getWeatherInfo() {
        return weatherInfo;
    }

    public String getLimitSpeed() {
        return limitSpeed;
    }

    /**
     * Reads isSpeeding, the field written by setSpeeding; the getter keeps the Is prefix while the
     * setter drops it.
     */
    public boolean getIsSpeeding() {
        return isSpeeding;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWeatherInfo(String weatherInfo) {
        this.weatherInfo = weatherInfo;
    }

    /**
     * Stored as text next to speed; nothing here compares the two, so isSpeeding is never derived
     * from them and must be set on its own.
     */
    public void setLimitSpeed(String limitSpeed) {
        this.limitSpeed = limitSpeed;
    }

    public void setSpeeding(boolean speeding) {
        isSpeeding = speeding;
    }

    public void setRouteTag(String routeTag) {
        this.routeTag = routeTag;
    }

    public String getRouteTag() {
        return routeTag;
    }

    /**
     * This getter and the three below pair with setAddSpeed, setReduceSpeed, setUrgentTrack and
     * setUrgentVariablePath, whose names drop the Is prefix.
     */
    public boolean getIsAddSpeed() {
        return isAddSpeed;
    }

    public boolean getIsReduceSpeed() {
        return isReduceSpeed;
    }

    public boolean getIsUrgentTrack() {
        return isUrgentTrack;
    }

    public boolean getIsUrgentVariablePath() {
        return isUrgentVariablePath;
    }

    public void setAddSpeed(boolean addSpeed) {
        isAddSpeed = addSpeed;
    }

    public void setReduceSpeed(boolean reduceSpeed) {
        isReduceSpeed = reduceSpeed;
    }

    public void setUrgentTrack(boolean urgentTrack) {
        isUrgentTrack = urgentTrack;
    }

    /**
     * Each flag setter touches only its own field, so one sample can carry several flags at once,
     * for example isSpeeding and isAddSpeed both true.
     */
    public void setUrgentVariablePath(boolean urgentVariablePath) {
        isUrgentVariablePath = urgentVariablePath;
    }
}
