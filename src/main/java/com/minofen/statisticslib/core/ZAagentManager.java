/*
 * Static entry point of the SDK: each call looks up AgentProxy.getInstance for the given context
 * and forwards the lifecycle step or event to it, logging the step. It also holds the upload
 * policy and interval that AgentImpl.schedulePolicy reads.
 */
package com.minofen.statisticslib.core;

import android.content.Context;
import android.util.Log;

import com.minofen.statisticslib.builder.EventBuilder;

import java.util.Map;

public class ZAagentManager {

    /**
     * 初始化参数 ，存储上下文参数
     */
    private static Context appContext;

    /**
     * 各自的上传策略
     */
    static UploadPolicy uploadPolicy;

    /**
     * 任务日志上传默认间隔
     */
    private static int uploadIntervalMinutes = 3;


    static int getUploadIntervalMinutes(){
        return uploadIntervalMinutes;
    }

    public static void onActivityResume(Context context) {
        AgentProxy.getInstance(context).onResume(context);
        Log.d("ZAagentManager","recode activity resume");
    }

    public static void initialize(Context context,int appId){
        appContext = context;
        AgentProxy.getInstance(context).init(appId);
        // Must follow init, since the app-start record is written through the agent that init
        // prepares.
        recordAppStart();
        Log.d("ZAagentManager","recode APP initialize");
    }
	
    public static void recordEvent(Context context, EventBuilder eventBuilder){
        AgentProxy.getInstance(context).recordEvent(eventBuilder);
    }

    public static void recordCustomEvent(Context context,String eventName,Map extras){
        sendCustomEvent(context,eventName,extras);
        Log.d("ZAagentManager","recode event");
    }

    private static  void recordAppStart () {
        AgentProxy.getInstance(appContext).onStart();
        Log.d("ZAagentManager","recode recordAppStart");
    }

    public static void onActivityPause(Context context){
         AgentProxy.getInstance(context).onPause();
        Log.d("ZAagentManager","recode activity pause");
    }

    private static void sendCustomEvent(Context context,String eventName, Map extras){
        AgentProxy.getInstance(context).onEvent(eventName,extras);
    }

    public static void onAppEnd(Context context){
        recordAppEnd(context);
    }

    private static void recordAppEnd(Context context) {
        AgentProxy.getInstance(context).onAppEnd();
        Log.d("ZAagentManager","recode APP end");
    }

    /**
     * 各种上传策略  实时上传  只有wifi上传、
     */
    public enum UploadPolicy{
        /**
         * AgentImpl only treats REALTIME, DEVELOPMENT and INTERVA specially; the other values use
         * the Wi‑Fi/other-network delays.
         */
        UPLOAD_POLICY_REALTIME,
        //wifi环境上传
        UPLOAD_POLICY_WIFI_ONLY,
        UPLOAD_POLICY_BATCH,
        //APP强制定时上传
        UPLOAD_POLICY_INTERVA,
        UPLOAD_POLICY_DEVELOPMENT,
        UPLOAD_POLICY_WHILE_INITIALIZE
    }
}
