/*
 * Implements the agent lifecycle: onInit creates the page tracker, state monitor and upload
 * scheduler and writes a device record, after which activity resume and pause drive PageTracker to
 * write page logs and attach or release the StateMonitor. UploadScheduler calls back
 * onScheduleTimeOut at the interval chosen by schedulePolicy, and that, like onSendData when the
 * app process is gone, runs onStop, which uploads stored log files on a background thread. Session
 * id, device id, device info and the monitor are static, so they are shared by every instance and
 * read by PageTracker. onInit must run before the other callbacks, since they dereference the
 * objects it creates.
 */
package com.minofen.statisticslib.core;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.minofen.security.ZASecurity;
import com.minofen.statisticslib.core.upload.DeviceUploader;
import com.minofen.statisticslib.core.upload.BehaviorUploader;
import com.minofen.statisticslib.core.upload.NetReqUploader;
import com.minofen.statisticslib.model.DeviceInfo;
import com.minofen.statisticslib.monitor.StateMonitor;
import com.minofen.statisticslib.util.Util;
import com.minofen.statisticslib.util.FileUtil;
import com.minofen.statisticslib.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AgentImpl implements AgentCallbacks,StateMonitor.Callback {

    /**
     * Log tag is taken from UploadScheduler's class name, so this class's messages appear under
     * that tag.
     */
    private static final String TAG = UploadScheduler.class.getSimpleName();


    /**
     * Static and reset by each onInit to a new random UUID; PageTracker.recordSession reads it for
     * session code "3".
     */
    private static String sessionId = "";
    private PageTracker pageTracker;
    private  UploadScheduler scheduler;
    private Context context;

    /**
     * Static, so a second AgentImpl's onInit replaces the monitor used by every instance.
     */
    private static StateMonitor uploadHelper;
    private static  DeviceInfo deviceInfo;

    public static String getSessionId(){
        return sessionId;
    }

    /**
     * Written in onInit and read by PageTracker for the appId of page and session records; it
     * stays null until onInit has run.
     */
    public static String deviceId;


    public AgentImpl(Context context) {
        this.context = context;

    }

    /**
     * Gathers device details for the current deviceId, keeps them in the static field and writes
     * them as JSON through FileUtil; later device files are picked up by onStop.
     */
    private void saveDeviceInfo(){
        deviceInfo =  Util.getDeviceInfo(context,deviceId);
        Gson gson = new Gson();
        FileUtil.saveDeviceInfo(gson.toJson(deviceInfo));
    }

    @Override
    public void onStop() {


        // Uploading happens on a new thread each call, so several uploads can overlap when
        // timeouts and onSendData fire close together.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> files = FileUtil.listLogFiles();
                List<String> eventFiles = new ArrayList<>();
                List<String> networkFiles = new ArrayList<>();

                if (files.size() > 0) {
                    for (String filename : files) {
                        // The "device" test comes first, so a name containing both "device" and
                        // "network" is sent as a device file, and each such file is uploaded on
                        // its own while the other kinds are sent as batches.
                        if(filename.contains("device")){
                            DeviceUploader.getInstance(context).upload(filename);
                        }else{
                            if (filename.contains("network")) {
                                //直接处理network文件的名字
                                networkFiles.add(filename);
                            } else {
                                eventFiles.add(filename);
                            }
                        }
                    }
                    if (networkFiles.size() > 0) {
                        NetReqUploader.getInstance(context).upload(networkFiles);
                    }
                    if (eventFiles.size() > 0) {
                        BehaviorUploader.getInstance(context).upload(eventFiles);
                    }
                }
            }
        }).start();

    }

    @Override
    public void onResume(Context context) {
      // The monitor is attached and registered with the constructor's context, while the page is
      // started with the argument, which PageTracker casts to Activity.
      if (context != null) {
            if (this.uploadHelper != null) {
                this.uploadHelper.attach(this.context);
            }

            if (this.uploadHelper != null) {
                this.uploadHelper.register(this.context);
            }
            // Rescheduling on each resume cancels the pending upload and restarts the timer with
            // the current policy.
            this.schedulePolicy();
            onActivityResume(context);
      }
    }



    @Override
    public void onEvent(String event, Map attributes) {
        pageTracker.addItem(event,attributes);
    }

    @Override
    public boolean onInit(int accountId, String deviceId, String apiVersion) {
        pageTracker = new PageTracker();
        uploadHelper = StateMonitor.create(this);
        scheduler = new UploadScheduler(this);
        this.deviceId = ZASecurity.getDeviceId(context);
        sessionId = UUID.randomUUID().toString();
        saveDeviceInfo();
        return true;

    }

    @Override
    public void onSendData() {
        if (this.uploadHelper != null) {
            this.uploadHelper.release();
        }

        // When the process list is unavailable the app is treated as ended: the timer is cancelled
        // and stored logs are uploaded at once.
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if(processInfos == null) {
            stopSchedule();
            this.onStop();
            return;
        }

        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if(processInfo.processName.equals(packageName)){
                // Only this app's own process counts, and uploading happens only when its
                // importance is 1000 or 500; any other importance leaves the schedule running.
                if (processInfo.importance == 1000 || processInfo.importance == 500) {
                    stopSchedule();
                    this.onStop();

                }
            }
        }
    }

    public void onActivityResume(Context context) {
        pageTracker.startPage(context);
    }



    @Override
    public void onStart() {
        pageTracker.recordSession("",context);
    }

    @Override
    public void onPause() {
        // flush must come before endPage: flush attaches the buffered items to the page, and
        // endPage serialises that page before clearing the list it shares.
        pageTracker.flush();
        pageTracker.endPage();
        if (this.uploadHelper != null) {
            this.uploadHelper.unregister(context);
            this.uploadHelper.release();
        }
    }

    /**
     * 设置日志上传 策略
     */
    public void schedulePolicy() {

        // Development and realtime use 1000 ms; interval uses the configured minutes, for example
        // the default 3 gives 3 × 60 × 1000 = 180000 ms; any other policy, including an unset
        // (null) one, uses 60000 ms on Wi‑Fi and 300000 ms otherwise.
        long delayMillis;
        if (ZAagentManager.uploadPolicy == ZAagentManager.UploadPolicy.UPLOAD_POLICY_DEVELOPMENT || ZAagentManager.uploadPolicy == ZAagentManager.UploadPolicy.UPLOAD_POLICY_REALTIME) {
            delayMillis = 1000L;
            this.scheduler.start(delayMillis);
        } else if (ZAagentManager.uploadPolicy ==ZAagentManager.UploadPolicy.UPLOAD_POLICY_INTERVA) {
            delayMillis = ZAagentManager.getUploadIntervalMinutes() * 60 * 1000L ;
            this.scheduler.start(delayMillis);
        } else if ( NetworkUtil.isWifi(this.context)) {
            delayMillis = 60000L;
            this.scheduler.start(delayMillis);
        } else {
            delayMillis = 300000L;
            this.scheduler.start(delayMillis);
        }

    }
    /**
     * Called on the main looper by UploadScheduler each time its delay elapses, and it starts a
     * background upload of all log files.
     */
    void onScheduleTimeOut() {
        Log.d(TAG,"onScheduleTimeOut  is sendData");
        this.onStop();
    }

    public  void stopSchedule(){
        Log.d(TAG,"stopSchedule()");
        scheduler.cancelUpload();
    }

    @Override
    public void startSchedule() {

        Log.d(TAG,"startSchedule");
        this.schedulePolicy();
    }

    @Override
    public void onPauseCallback() {
        this.stopSchedule();
    }

    @Override
    public void onStopCallback() {
        // Cancelling first and then applying the policy again restarts the countdown from now with
        // a freshly chosen delay.
        this.stopSchedule();
        this.schedulePolicy();
    }

}
