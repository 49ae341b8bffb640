/*
 * Sends error log entries to the log upload endpoint and keeps failed ones in a local table so
 * they can be sent later in a batch. setLogInfo fills a LogInfoModel with device, SDK and user
 * details, and posts it as a one-element JSON array. If that request errors or fails, the entry is
 * saved through LogInfoDao. uploadLogInfo posts a list of stored entries and deletes each one by
 * its uid only after the server accepts the batch.
 */
package com.minofen.ubilibs.service.sersor;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.minofen.ubilibs.ZaUBIApplications;
import com.minofen.ubilibs.database.dao.LogInfoDao;
import com.minofen.ubilibs.models.LogInfoModel;
import com.minofen.ubilibs.service.BaseService;
import com.minofen.ubilibs.utils.Constant;
import com.minofen.ubilibs.utils.PreferencesUtils;
import com.minofen.ubilibs.utils.ZALog;
import com.minofen.ubilibs.zanetwork.ZaHttpUrl;
import com.minofen.ubilibs.zanetwork.core.HttpCallback;

import java.util.Date;
import java.util.List;

import okhttp3.Response;

public class LogInfoService extends BaseService {
    /**
     * Each call replaces this with a new instance and fills all of its fields.
     */
    static LogInfoModel parmas;

    /**
     * 错误日志上报
     */
    public static void setLogInfo(String eventType, String content) {
        parmas = new LogInfoModel();
        // The callback keeps this local reference, so a later call that replaces the shared static
        // field cannot make this request save another call's model.
        final LogInfoModel model = parmas;
        parmas.setDataSource(PreferencesUtils.getString(ZaUBIApplications.context(), "dataSource"));
        parmas.setSdkVersion(Constant.versionCode);
        parmas.setOsType("Android");
        parmas.setOsVersion(Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE);
        parmas.setPhone(PreferencesUtils.getString(ZaUBIApplications.context(), "phoneNum"));
        parmas.setDeviceType(Build.MANUFACTURER + "_" + android.os.Build.MODEL);
        parmas.setLogTimeStamp(new Date().getTime() + "");
        parmas.setEventType(eventType);
        parmas.setLogDate("");
        parmas.setContent(content);
        // postArray takes an array, so the single serialized model is wrapped in brackets and
        // parsed back into a one-element JSONArray.
        String text = "[" + ((JSONObject) JSONObject.toJSON(parmas)).toString() + "]";
        JSONArray parameter = null;
        try {
            parameter = JSONObject.parseArray(text);
        } catch (ClassCastException cca) {

        } catch (OutOfMemoryError oom) {
            // Running out of memory clears the whole stored log table, and this entry is dropped
            // too because parameter stays null.
            LogInfoDao.getInstance().deleteLogInfo();
        }


        if (parameter == null) {
            return;
        }
        String url = ZaHttpUrl.getUploadLogData();

        httpHelper.postArray(url, parameter, new HttpCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, JSONObject object) {
                ZALog.e("日志", "上传成功");
            }

            @Override
            public void onError(int statusCode, Exception e) {
                // Saved so that a later uploadLogInfo call can retry it.
                LogInfoDao.getInstance().save(model);
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                LogInfoDao.getInstance().save(model);
            }
        });

    }

    /**
     * 错误日志批量上传
     */
    public static void uploadLogInfo(final List<LogInfoModel> logInfoData) {


        // The list is serialized to JSON text and parsed back to get the JSONArray that postArray
        // expects.
        httpHelper.postArray(ZaHttpUrl.getUploadLogData(), JSONArray.parseArray(JSON.toJSONString(logInfoData)), new HttpCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, JSONObject object) {


                // Rows are deleted by their uid as a string. On error or failure nothing is
                // deleted, so the same rows can be sent again.
                for (LogInfoModel model : logInfoData) {
                    LogInfoDao.getInstance().deleteByLogId(model.getUid() + "");
                }
            }

            @Override
            public void onError(int statusCode, Exception e) {

            }

            @Override
            public void onFailure(String msg, int statusCode) {

            }
        });


    }
}
