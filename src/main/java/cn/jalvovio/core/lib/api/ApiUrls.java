package cn.jalvovio.core.lib.api;

import cn.jalvovio.core.lib.MiaoCoreApplication;

public class ApiUrls {
    // 根据开关选择正式或测试环境
    private static final String HOST =MiaoCoreApplication.debugEnabled?"openapi.sdk-host.example":"openapitest.sdk-host.example";

    // the app's start may point the SDK at its environment's server (MiaoCoreApplication.apiBaseUrl)
    private static final String BASE_URL = MiaoCoreApplication.apiBaseUrl != null ? MiaoCoreApplication.apiBaseUrl : "https://" + HOST + "/";

    public static final String APPLICATION_CONFIG = BASE_URL + "v1/application/config";

    public static final String USER_TOKEN = BASE_URL + "v1/user/token";
    public static final String DEVICE_TYPE_LIST = BASE_URL + "v1/device/type/list";
    public static final String DEVICE_LIST = BASE_URL + "v1/device/list";
    public static final String FUNCTION_DEVICE_LIST = BASE_URL + "v1/function/device/list";
    public static final String DEVICE_SEARCH = BASE_URL + "v1/device/search";
    public static final String DEVICE_DETAILS = BASE_URL + "v1/device/details";
    public static final String CHECK_BIND = BASE_URL + "v1/device/check/bind";
    public static final String DEVICE_BIND = BASE_URL + "v1/device/bind";
    public static final String DEVICE_UNBIND = BASE_URL + "v1/device/unbind";
    public static final String DEVICE_UNBIND_ALL = BASE_URL + "v1/device/unbind/all";
    public static final String MY_DEVICE_LIST= BASE_URL+"v1/device/my/list";
    public static final String DATA_SOURCE= BASE_URL + "v1/device/data_source";
    /**
     * Holds the same string as DEVICE_AUTH2_BIND further down; either name can be used.
     */
    public static final String AUTH2_BIND= BASE_URL + "v1/device/auth2/bind";

    //获取血糖数据
    public static final String BLOOD_GLUCOSE_DATA = BASE_URL + "v1/data/bloodglucose";

    //上传血糖数据
    public static final String BLOOD_GLUCOSE_UPLOAD = BASE_URL + "v1/upload/bloodglucose";

    //获取体温数据
    public static final String TEMPERATURE_DATA = BASE_URL + "v1/data/temperature";

    //上传体温数据
    public static final String TEMPERATURE_UPLOAD = BASE_URL + "v1/upload/temperature";

    //获取血压数据
    public static final String BLOOD_PRESSURE_DATA = BASE_URL + "v1/data/bloodpress";

    //上传血压数据
    public static final String BLOOD_PRESSURE_UPLOAD = BASE_URL + "v1/upload/bloodpress";

    //获取体重数据
    public static final String WEIGHT_DATA = BASE_URL + "v1/data/weight";

    //上传体重数据
    public static final String WEIGHT_UPLOAD = BASE_URL + "v1/upload/weight";

    //获取运动数据
    public static final String SPORT_DATA = BASE_URL + "v1/data/sport";

    //上传运动数据
    public static final String SPORT_UPLOAD = BASE_URL + "v1/upload/sport";

    //上传血氧数据
    public static final String BLOOD_OXYGEN_UPLOAD = BASE_URL + "v1/upload/bloodoxygen";

    //获取血氧数据
    public static final String BLOOD_OXYGEN_DATA = BASE_URL + "v1/data/bloodoxygen";

    //获取睡眠数据
    public static final String SLEEP_DATA = BASE_URL + "v1/data/sleep";

    //上传睡眠数据
    public static final String SLEEP_UPLOAD = BASE_URL + "v1/upload/sleep";
    //获取心率数据
    public static final String HEART_DATA=BASE_URL+"v1/data/heart";
    //上传心率数据
    public static final String HEART_UPLOAD=BASE_URL+"v1/upload/heart";

    //上传睡眠数据PRO
    public static final String SLEEP_PRO_UPLOAD = BASE_URL + "v1/upload/sleep/pro";
    //获取睡眠数据PRO
    public static final String SLEEP_PRO_DATA = BASE_URL + "v1/data/sleep/pro";

    //胎心
    public static final String FETAL_HEART_RATE_UPLOAD = BASE_URL + "v1/fetal_heart_rate/upload";
    /**
     * The fetal heart rate pair puts the type first (v1/fetal_heart_rate and
     * v1/fetal_heart_rate/upload). Every other data and upload pair starts with v1/data/ or
     * v1/upload/.
     */
    public static final String FETAL_HEART_RATE_DATA = BASE_URL + "v1/fetal_heart_rate";

    //尿常规
    public static final String URINALYSIS_DATA = BASE_URL + "v1/data/urinalysis";
    //上传尿常规
    public static final String URINALYSIS_UPLOAD = BASE_URL + "v1/upload/urinalysis";


    /**
     * Holds the same value as AUTH2_BIND.
     */
    public static final String DEVICE_AUTH2_BIND = BASE_URL + "v1/device/auth2/bind";

    //获取全部数据
    public static final String ALL_DATA=BASE_URL + "v1/data/all";


    //新增老人提醒
    public static final String REMIND_ADD_ELDER =BASE_URL + "v1/remind/add/elder";
    //获取老人的提醒列表
    public static final String REMIND_LIST_ELDER =BASE_URL + "v1/remind/list/elder";
    //编辑老人的提醒
    public static final String REMIND_EDIT_ELDER  =BASE_URL + "v1/remind/edit/elder";
    //删除老人的提醒
    public static final String REMIND_DELETE_ELDER  =BASE_URL + "v1/remind/delete/elder";
    //日报告
    public static final String DAY_REPORT_ELDER  =BASE_URL + "v1/report/day/elder";
    //获取老人佩戴情况
    public static final String WEAR_INFO_ELDER  =BASE_URL + "v1/wear/info/elder";
    //绑定老人
    public static final String BIND_ELDER  =BASE_URL + "v1/bind/elder";
    //解绑老人
    public static final String UNBIND_ELDER  =BASE_URL + "v1/unbind/elder";
    /**
     * The relation endpoints for an elder use the same add, list, edit and delete split as the
     * remind group above.
     */
    public static final String RELATION_ADD_ELDER  =BASE_URL + "v1/relation/add/elder";
    public static final String RELATION_LIST_ELDER = BASE_URL + "v1/relation/list/elder";
    public static final String RELATION_EDIT_ELDER  =BASE_URL + "v1/relation/edit/elder";
    public static final String RELATION_DELETE_ELDER  =BASE_URL + "v1/relation/delete/elder";
    //当前位置
    public static final String POSITION_ELDER  =BASE_URL + "v1/position/elder";
    //获取告警消息
    public static final String ALERT_MESSAGE_ELDER  =BASE_URL + "v1/massege/alert/elder";
    //健康勉励
    public static final String HEALTH_ENCOURAGE_ELDER  =BASE_URL + "v1/health/encourage/elder";
}
