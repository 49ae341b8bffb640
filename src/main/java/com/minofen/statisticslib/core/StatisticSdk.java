/*
 * Public facade of the statistics library. It is a process-wide singleton that forwards each call
 * to a StaticsManager and saves network request records directly. Callers should call init before
 * the other methods, since the manager creates its working objects there.
 */
package com.minofen.statisticslib.core;

import android.content.Context;

import com.google.gson.Gson;
import com.minofen.statisticslib.builder.NetWorkRequestInfoBuilder;
import com.minofen.statisticslib.model.NetworkRequestInfo;
import com.minofen.statisticslib.util.FileUtil;

import java.util.Map;

public class StatisticSdk
{
    private static StatisticSdk sInstance;
    private static final String TAG = "TcStaInterface::StatSdk";
    private  StaticsInterface staticsManager;

    private Context mContext;


    /**
     * Creates the instance on the first call only. Later calls return it and ignore their context,
     * so the first context stays in use for the life of the process.
     */
    public static synchronized StatisticSdk getInstance(Context aContext)
    {
        if(sInstance == null)
        {
            sInstance = new StatisticSdk(aContext, new StaticsManager(aContext));
        }
        return sInstance;
    }

    private StatisticSdk(Context aContext, StaticsInterface aStaticsManager)
    {
        mContext = aContext;
        staticsManager = aStaticsManager;
    }

    /*
     * 初始化
     */
    public void init(int aAppId)
    {
        // StaticsManager.onInit uses none of these arguments and obtains the device ID itself.
        staticsManager.onInit(aAppId, "", "");
    }

    /*
     * 本地数据发送
     */
    public void send() {
        staticsManager.onSend();
    }

    /*
     * 释放
     */
    public void release()
    {
        staticsManager.onRelease();
    }

    /*
     * 停止页面页面统计
     */
    public void recordPageEnd()
    {
        staticsManager.onPageEnd();
    }

    /*
     * 记录应用启动，手动触发
     */
    public void recordAppStart() {
        staticsManager.onRecordAppStart();
    }

    /*
     * 记录应用结束，手动触发
     */
    public void recordAppEnd() {
        staticsManager.onRrecordAppEnd();
    }

    /*
     * 开启页面统计
     */
    public void recordPageStart(String pageName)
    {
        staticsManager.onPageStart(pageName);
    }

    /*
     * 初始化事件
     */
    public void initEvent (String envntName, Map data) {
        staticsManager.onInitEvent(envntName, data);
    }

    /*
     *页面切换到前台时调用
     */
    public void onResume(Context context)
    {
        staticsManager.onResume(context);
    }

    /*
     *页面切换到后台时调用
     */
    public void onPause()
    {
        staticsManager.onPause();
    }

    /*
     * 应用网络请求记录
     */
    public void onNetwrokrequest(NetWorkRequestInfoBuilder requestInfoBuilder)
    {
        NetworkRequestInfo networkRequestInfo = requestInfoBuilder.getNetRequestInfo();
        // Nothing is saved when the builder yields null or the record is not flagged for saving.
        if(networkRequestInfo != null && networkRequestInfo.isNeedSave()){
            FileUtil.saveNetworkRequest(new Gson().toJson(requestInfoBuilder.getNetRequestInfo()));
        }
    }

}
