package minofen.com.idbankcard.log.model;

import java.util.List;

/**
 * The log record of one ID card scan: the device and app, the SDK version, how the scan ended
 * (logType "1" for a setup failure, "0" for a scan outcome, with its text) and the failure hints
 * shown. Gson writes its fields as the record's keys.
 */
public class LogInfoModel {

    private String deviceId;
    private String osType;
    private String appId;
    private String osVersion;
    private String deviceModel;
    private String appVersion;
    private String timeStamp;
    private int dataSource;
    private String sdkVersion;
    private String logType;
    private String content;
    private List<CustomModel> custom;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustom(List<CustomModel> custom) {
        this.custom = custom;
    }
}
