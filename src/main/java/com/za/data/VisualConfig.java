package com.za.data;

/**
 * A view marked on screen for tracking: the page name and configuration id given to it, the view's
 * path, and the app it belongs to.
 */
public class VisualConfig {
    private String configId;
    private String appKey;
    private String appVersion;
    private String title;
    private String description;
    private String osVersion;
    private long timestamp;
    private String visualConf;
    private String extra;
    private String pageName;

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getVisualConf() {
        return visualConf;
    }

    public void setVisualConf(String visualConf) {
        this.visualConf = visualConf;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
