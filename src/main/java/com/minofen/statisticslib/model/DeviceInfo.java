/*
 * Device description that AgentImpl.saveDeviceInfo fills through Util.getDeviceInfo and serialises
 * with Gson into a device file, which onStop uploads. The class has setters only, so its contents
 * are read solely by serialisation. It carries two overlapping sets of keys, for example model and
 * deviceModel, or cpuInfo and cpu, and each setter writes just its own field, so the matching key
 * in the other set keeps whatever it had.
 */
package com.minofen.statisticslib.model;

public class DeviceInfo {
    //手机型号
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Fields in this first group default to "", so Gson writes them as empty strings when never
     * set rather than leaving them out.
     */
    private String model = "";
    public void setBrand(String brand) {
        this.brand = brand;
    }

    private String brand = "";

    //生产商

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }


    private String manufacturer = "";
    //OS 版本 eg:8.0.0
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    private String osVersion = "";
    /**
     * 网络类型：eg:cellular wifi ...
     */
    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    private String networkType = "";
    /**
     * 运营商：eg移动
     */
    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    private String carrier = "";

    //电池电量
    private String batteryLevel = "";
    /**
     * 屏幕分辨率 :eng:1274*720
     */
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    private String resolution = "";

    public void setLanguage(String language) {
        this.language = language;
    }

    private String language = "";
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    private String timezone = "";
    public void setLocale(String locale) {
        this.locale = locale;
    }

    private String locale = "";

    public void setAppName(String appName) {
        this.appName = appName;
    }

    private String appName = "";
    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    private String appPackage = "";
    /**
     * Defaults to "" and has a setter further down, so it is always present in the JSON.
     */
    private String wifiName = "";

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    private String ipAddress = "";

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    private String macAddress = "";

    private String sensorInfo = "";

    private String cpuInfo = "";
    private String memoryInfo = "";
    private String storageInfo = "";
    /**屏幕DPI */
    public void setScreenDensity(int screenDensity) {
        this.screenDensity = screenDensity;
    }

    /**
     * Primitive ints are always serialised, so an unset density or width appears as 0.
     */
    private int screenDensity=0;

    private int screenWidth = 0;

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Free-form extra text; defaults to "", like the rest of the first group.
     */
    private String extraInfo = "";

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setDeviceId(String deviceId) {
        // Dashes are removed, so a dashed UUID is stored as 32 characters; a null id throws
        // NullPointerException.
        this.deviceId = deviceId.replace("-","");
    }

    public void setMemoryInfo(String memoryInfo) {
        this.memoryInfo = memoryInfo;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    /**
     * Unlike the first group it has no default, so it stays null, and Gson leaves it out until
     * setDeviceId is called.
     */
    private String deviceId;

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setSensorInfo(String sensorInfo) {
        this.sensorInfo = sensorInfo;
    }

    public void setCpuInfo(String cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public void setStorageInfo(String storageInfo) {
        this.storageInfo = storageInfo;
    }

    // the fields Util.getDeviceInfo fills (one device record of the SDK's upload)
    private String osType;
    /**
     * These strings default to null, so with Gson's default settings any of them left unset is
     * left out of the JSON.
     */
    private String osInfo;
    private String deviceModel;
    private String deviceManufacturer;
    private String deviceName;
    private String androidVersion;
    private String deviceUser;
    private String deviceFamily;
    private String locate;
    private String baseBandVersion;
    private String kernelVersion;
    private String cpu;
    private String memory;
    private String screenResolution;
    private String phoneNumber;
    private String systemType;
    private String appVersion;
    /**
     * An int flag that always appears in the JSON, as 0 when never set.
     */
    private int isEmulator;
    private String connectType;
    /**
     * Like isEmulator, written as 0 when never set.
     */
    private int isJailbroken;
    private String sdkVersion;
    /**
     * Null until set, so it is omitted from the JSON in that case.
     */
    private String appLifeCycleID;

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    /**
     * Writes deviceModel only; model from setModel is a separate key.
     */
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public void setDeviceFamily(String deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public void setBaseBandVersion(String baseBandVersion) {
        this.baseBandVersion = baseBandVersion;
    }

    public void setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    /**
     * Writes cpu only; cpuInfo is a separate key set by setCpuInfo.
     */
    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    /**
     * Writes screenResolution only; resolution from setResolution is kept separately.
     */
    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setIsEmulator(int isEmulator) {
        this.isEmulator = isEmulator;
    }

    /**
     * Writes connectType only; networkType from setNetworkType is a separate key.
     */
    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public void setIsJailbroken(int isJailbroken) {
        this.isJailbroken = isJailbroken;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAppLifeCycleID(String appLifeCycleID) {
        this.appLifeCycleID = appLifeCycleID;
    }
}
