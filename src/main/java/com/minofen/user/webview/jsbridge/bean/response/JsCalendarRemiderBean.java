package com.minofen.user.webview.jsbridge.bean.response;

/**
 * JsBridge 调用设置提醒功能，传递参数
 */
public class JsCalendarRemiderBean {
    //日程标题
    public String title;
    //地点
    public String location;
    //开始日期
    public String startDate;
    //结束日期
    public String endDate;
    //提醒时长
    public String alarmDate;
    //备注
    public String notes;
}
