/*
 * Describes one page or app lifecycle event for user-action statistics. It holds the event type
 * code, the class where the event happened, timestamps around the view appearing and disappearing,
 * the app lifecycle ID, device and app IDs, and a platform string. It also carries a list of
 * UserEvent entries for actions within the event. Event types are string codes given by the
 * Event_Type constants, and accessors read or replace each field directly.
 */
package com.minofen.statisticslib.model;

import java.util.List;

/**
 * 页面操作信息
 */

public class PageAction {
    public static final String Event_Type_IntoView = "0";//进Controller
    public static final String Event_Type_OutView = "1";//离开Controller
    public static final String Event_Type_Click = "2";//点击事件
    public static final String Event_Type_StartApp = "3";//App启动
    public static final String Event_Type_EnterBackground = "4";//App进入后台
    public static final String Event_Type_EnterForeground = "5";//App即将进入前台
    public static final String Event_Type_WillTerminate = "6";//App即将挂起
    /**
     * Code for custom events, kept apart from the 0 to 6 codes above.
     */
    public static final String Event_Type_Other = "100";
    private String appID;//应用程序id
    private String eventType;//0:进Cont;1:出Cont;2:点击事件;3:app启动,4:进入后台，5:即将进入前台，6:即将挂起;100:自定义事件,可以类似0，1 来扩展，添加到url里，然后到服务器端再现归一化
    private String appLifeCycleID;//应用生命周期标识，用来区分一次开机关机的周期，确保ID具有唯一性
    private String deviceId;
    private String eventInClassName;//caselass name
    private long eventViewWillAppearTime;//进入gong Controller时间
    private long eventViewDidAppearTime;//视图出现后回调方法的时间，可以用于APP启动时间的计算
    private long eventViewWillDisAppearTime;//出controller时间
    /**
     * Preset to android; setPlatform can overwrite it with any value, including null.
     */
    private String platform = "android";

    /**
     * Leaves every field null or 0 except platform.
     */
    public PageAction() {

    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppLifeCycleID() {
        return appLifeCycleID;
    }

    public void setAppLifeCycleID(String appLifeCycleID) {
        // Hyphens are removed before storing, so a-b-c becomes abc; a null argument throws
        // NullPointerException.
        this.appLifeCycleID = appLifeCycleID.replace("-", "");
    }

    public long getEventViewWillAppearTime() {
        return eventViewWillAppearTime;
    }

    public void setEventViewWillAppearTime(long eventViewWillAppearTime) {
        this.eventViewWillAppearTime = eventViewWillAppearTime;
    }

    public long getEventViewDidAppearTime() {
        return eventViewDidAppearTime;
    }

    public void setEventViewDidAppearTime(long eventViewDidAppearTime) {
        this.eventViewDidAppearTime = eventViewDidAppearTime;
    }

    public long getEventViewWillDisAppearTime() {
        return eventViewWillDisAppearTime;
    }

    public void setEventViewWillDisAppearTime(long eventViewWillDisAppearTime) {
        this.eventViewWillDisAppearTime = eventViewWillDisAppearTime;
    }

    public String getEventInClassName() {
        return eventInClassName;
    }

    public void setEventInClassName(String eventInClassName) {
        this.eventInClassName = eventInClassName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Each entry is one action within this page event; the setter stores the given list as is.
     */
    private List<UserEvent> eventActions;

    public List<UserEvent> getEventActions() {
        return eventActions;
    }

    public void setEventActions(List<UserEvent> eventActions) {
        this.eventActions = eventActions;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

}
