/*
 * Builds full endpoint URLs for the UBI data service by joining a base host with fixed API paths.
 * Each getter re-reads the Constant.isPrd preference, so a change to that setting applies to the
 * next URL built, and it writes the chosen host into the public SERVER_BASEURL as a side effect.
 */
package com.minofen.ubilibs.zanetwork;

import com.minofen.ubilibs.ZaUBIApplications;
import com.minofen.ubilibs.utils.Constant;
import com.minofen.ubilibs.utils.PreferencesUtils;

/**
 * @desc: UBI模块:网络数据地址
 */

public class ZaHttpUrl {

    private final static String ZA_SDK_HOST_release = "https://drive.example";
    private final static String ZA_SDK_HOST_debug = "https://drive-test.example";
    /**
     * Starts as the release host but is overwritten on every getHost() call, so reading it before
     * any getter may disagree with the stored preference.
     */
    public static String SERVER_BASEURL = ZA_SDK_HOST_release;

    private final static String reportErrorInfo = "/checheback/api/data/reportErrorInfo";//上报日志
    private final static String selectedTrafficType = "/checheback/api/data/selectedTrafficType";//选择出行方式
    private final static String uploadUserDriveData = "/checheback/api/data/uploadUserDriveData";//上报行程数据
    private final static String uploadUserReport = "/checheback/api/data/uploadUserReport";//上报用户反馈
    private final static String uploadLogData = "/checheback/api/data/uploadLogData";//上报用户日志信息



    private static String getHost() {
        // A missing preference defaults to false, which selects the test host.
        boolean flag = PreferencesUtils.getBoolean(ZaUBIApplications.context(), Constant.isPrd, false);
        if (!flag) {
            SERVER_BASEURL = ZA_SDK_HOST_debug;
        } else {
          SERVER_BASEURL = ZA_SDK_HOST_release;
        }
        return SERVER_BASEURL;
    }


    public static String getReportErrorInfo() {
        return getHost()+ reportErrorInfo;
    }

    public static String getSelectedTrafficType() {
        return getHost()+ selectedTrafficType;
    }

    public static String getUploadUserDriveData() {
        return getHost()+ uploadUserDriveData;
    }

    public static String getUploadUserReport() {
        return getHost()+ uploadUserReport;
    }

    public static String getUploadLogData() {
        return getHost()+ uploadLogData;
    }


}
