/*
 * Plain holder of device fingerprint fields, each with a getter and a setter. String fields start
 * as "" and the two flags start as 0, so an unset field reads as empty rather than null.
 * appLifeCycleID has no default and stays null until it is set. setAppLifeCycleID is the only
 * setter that changes its input: it drops every hyphen. The others store their argument as given.
 */
package com.minofen.validate.model;

/**
 * 设备指纹信息
 */
public class DeviceInfo {
    private String deviceId = "";//(string, optional): 由服务商指定的设备ID ,
    private String osType = "";//(string, optional): 操作系统类型 ,
    private String deviceModel = "";//(string, optional): 设备型号 ,
    private String deviceManufacturer = "";//(string, optional): 设备制造商 ,
    private String osInfo = "";//(string, optional): 手机操作系统的完整信息 ,
    private String deviceName = "";//(string, optional): 设备名称 ,
    private String osVersion = "";//(string, optional): 设备系统版本 ,
    private String AndroidVersion = "";//(string, optional): 手机操作系统的Android版本 ,
    private String deviceUser = "";//(string, optional): 手机系统用户名称 ,
    private String deviceFamily = "";//(string, optional): 设备主板系列 ,
    private String locate = "";//(string, optional): 设备区域信息 ,
    private String baseBandVersion = "";//(string, optional): 设备的基带版本 ,
    private String KernelVersion = "";//(string, optional): 操作系统的内核版本 ,
    private String cpu = "";//(string, optional): CPU信息 ,
    private String memory = "";//(string, optional): 内存信息 ,
    private String screenResolution = "";//(string, optional): 设备分辨率 ,
    private String connectType = "";//(string, optional): 网络连接方式 ,
    private String appVersion = "";//(string, optional): APP的版本号 ,
    private String sdkVersion = "";//(string, optional): SDK的库版本号 ,
    private String phoneNumber = "";//(string, optional): 手机设备号 ,
    /**
     * Held as an int rather than a boolean, and only 0 or 1 is meant here. setIsJailbroken stores
     * any int unchanged, so this range is kept only by the callers.
     */
    private int isJailbroken = 0;//(bool, optional): 手机是否被越狱 # 0:没有越狱、1:越狱 ,
    /**
     * Same 0 or 1 convention as isJailbroken, and setIsEmulator does not check it either.
     */
    private int isEmulator = 0;//(bool, optional): 手机是否是模拟器 # 0:不是、1:是  ,
    private String systemType = "";//(string, optional): 标志是原有的Android、IOS系统还是完全替换系统 ,
    /**
     * The only field without an initializer, so it reads as null until setAppLifeCycleID runs.
     */
    private String appLifeCycleID;//(string, optional) : SDK初始化时产生的uuid用于确定当前进程的ID,


    /**
     * Returns the stored value, or "" if setAndroidVersion was never called.
     */
    public String getAndroidVersion() {
        return AndroidVersion;
    }

    /**
     * Returns null until setAppLifeCycleID has been called; after that it returns the value
     * without hyphens.
     */
    public String getAppLifeCycleID() {
        return appLifeCycleID;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBaseBandVersion() {
        return baseBandVersion;
    }

    public String getConnectType() {
        return connectType;
    }

    public String getCpu() {
        return cpu;
    }

    public String getDeviceFamily() {
        return deviceFamily;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    /**
     * Returns whatever int was last stored, 0 by default.
     */
    public int getIsEmulator() {
        return isEmulator;
    }

    public int getIsJailbroken() {
        return isJailbroken;
    }

    /**
     * Reads the capitalized field KernelVersion, which is "" until set.
     */
    public String getKernelVersion() {
        return KernelVersion;
    }

    public String getLocate() {
        return locate;
    }

    public String getMemory() {
        return memory;
    }

    public String getOsInfo() {
        return osInfo;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSystemType() {
        return systemType;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so this
     * assignment needs no this. prefix.
     */
    public void setAndroidVersion(String androidVersion) {
        AndroidVersion = androidVersion;
    }

    public void setAppLifeCycleID(String appLifeCycleID) {
        // Every "-" is removed. For example, "ab-cd-ef" is stored as "abcdef", so a 36-character
        // UUID string shrinks to 32 characters. A null argument throws NullPointerException here,
        // because replace is called on it.
        this.appLifeCycleID = appLifeCycleID.replace("-","");
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBaseBandVersion(String baseBandVersion) {
        this.baseBandVersion = baseBandVersion;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setDeviceFamily(String deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    /**
     * Stored as given. A null argument replaces the "" default with null, and any later reader
     * then gets null.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public void setIsEmulator(int isEmulator) {
        this.isEmulator = isEmulator;
    }

    public void setIsJailbroken(int isJailbroken) {
        this.isJailbroken = isJailbroken;
    }

    /**
     * Writes the capitalized field KernelVersion directly, the same way setAndroidVersion does.
     */
    public void setKernelVersion(String kernelVersion) {
        KernelVersion = kernelVersion;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }
}
